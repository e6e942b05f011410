// Stand-in for FlipView (se.emilsjolander.flipview, not served by a registry here).
package se.emilsjolander.flipview;

public enum OverFlipMode { GLOW, RUBBER_BAND }
