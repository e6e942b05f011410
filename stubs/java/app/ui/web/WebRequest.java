// Stand-in for the Colombia ad SDK's web request type (an ad service, not served here); RequestKeyBuilder names it.
package app.ui.web;

public class WebRequest {
}
