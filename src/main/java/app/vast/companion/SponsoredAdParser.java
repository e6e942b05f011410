/*
 * Reads the sponsored-audio Extension element of a VAST response from an XmlPullParser into a
 * VastSponsoredAdConfig. parseExtension reads the ad-free session expiry, then walks the children.
 * It hands each Companion whose type is pre or post to parseCompanion and skips every other
 * element. parseCompanion consumes one Companion element up to its end tag, collecting a resource,
 * an audio file, a click-through and tracking URLs, and stores the result as the pre or post audio
 * companion. Both methods expect the parser on the element's start tag and leave it on that
 * element's end tag.
 */
package app.vast.companion;

import app.media.ValueParser;
import app.net.util.CommonUtils;

import android.util.Log;

import com.ixvevel.colombia.android.vast.VASTXmlParser;
import com.ixvevel.colombia.android.vast.VastCompanionAdConfig;
import com.ixvevel.colombia.android.vast.VastCompanionResource;
import com.ixvevel.colombia.android.vast.VastSponsoredAdConfig;
import com.ixvevel.colombia.android.vast.VastSponsoredCompanion;
import com.ixvevel.colombia.android.vast.VastTrackingEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SponsoredAdParser {
    /**
	 * post audio companion type
	 */
	public static final String POST_TYPE = "post";

	/**
	 * pre audio companion type
	 */
	public static final String PRE_TYPE = "pre";

	/**
	 * audio file tag
	 */
	public static final String AUDIO_FILE_TAG = "AudioFile";

	/**
	 * parses the response and construct the ad objects
	 */
	public static VastSponsoredAdConfig parseExtension(XmlPullParser parser)
			throws IOException, XmlPullParserException {
		VastSponsoredAdConfig sponsoredVastAdConfig = new VastSponsoredAdConfig();
		// The parser must stand on the Extension start tag; require throws XmlPullParserException
		// otherwise.
		parser.require(XmlPullParser.START_TAG, null, "Extension");
		String adFreeSessionExpiryVal = parser.getAttributeValue(null,
				"sessionExpiry");
		try {
			// sessionExpiry is optional. When ValueParser rejects it, no duration is set. When
			// parsing throws NumberFormatException, the error is logged and the duration becomes
			// -1.
			if (ValueParser.isValid(adFreeSessionExpiryVal)) {
				sponsoredVastAdConfig.setAdFreeDuration(ValueParser
						.parseDuration(adFreeSessionExpiryVal));
			}
		} catch (NumberFormatException e) {
			Log.e("VastXmlParser", String.format(
					"Failed to parse skipoffset %s", adFreeSessionExpiryVal));
			sponsoredVastAdConfig.setAdFreeDuration(-1);
		}
		// Each child is either fully consumed by parseCompanion or skipped, so the next END_TAG
		// met at this level is the one closing Extension, which ends the loop.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String tagName = parser.getName();
			if (tagName != null) {
				if (tagName.equals("Companion")) {
					String companionType = parser.getAttributeValue(null,
							"type");
					// The type attribute is compared without regard to case, so "PRE" and "pre"
					// both map to PRE_TYPE; a Companion with no type or any other type is skipped
					// whole.
					if (companionType != null
							&& companionType.equalsIgnoreCase("pre")) {
						parseCompanion(parser, sponsoredVastAdConfig,
								PRE_TYPE);
					} else if (companionType != null
							&& companionType.equalsIgnoreCase("post")) {
						parseCompanion(parser, sponsoredVastAdConfig,
								POST_TYPE);
					} else {
						VASTXmlParser.skip(parser);
					}
				} else {
					VASTXmlParser.skip(parser);
				}
			}
		}
		return sponsoredVastAdConfig;
	}

	/**
	 * parses the companion for post/pre companion
	 */
	public static void parseCompanion(XmlPullParser parser,
			VastSponsoredAdConfig vastSponsoredAdConfig, String companion)
			throws IOException, XmlPullParserException {
		VastSponsoredCompanion sponsoredCompanionAd = new VastSponsoredCompanion();
		parser.require(XmlPullParser.START_TAG, null, "Companion");
		// Width and height are required: a missing or non-numeric value makes Integer.parseInt
		// throw NumberFormatException, which propagates out of both methods, since only the
		// duration parse is guarded.
		int width = Integer.parseInt(parser.getAttributeValue(null,
				"width"));
		int height = Integer.parseInt(parser.getAttributeValue(null,
				"height"));
		String clickThroughUrl = null;
		VastCompanionResource companionResource = null;
		List<VastTrackingEvent> clickTrackUrls = null;
		List<VastTrackingEvent> creativeView = null;
		// Resource elements overwrite companionResource, so the last accepted one wins: a
		// StaticResource followed by an HTMLResource yields an HTML_RESOURCE.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name != null && name.equals("StaticResource")) {
				String creativeType = parser.getAttributeValue(null,
						"creativeType");
				// A StaticResource is kept only when its creativeType, lowercased, is in the image
				// or application set; otherwise, or with no creativeType, the element is skipped
				// and any earlier resource stays.
				if (!CommonUtils.isNullOrEmpty(creativeType)
						&& (VastCompanionResource.VALID_IMAGE_TYPES
								.contains(creativeType.toLowerCase()) || 
								VastCompanionResource.VALID_APPLICATION_TYPES.contains(creativeType.toLowerCase()))) {
					parser.require(XmlPullParser.START_TAG, null,
							"StaticResource");
					// readText is expected to leave the parser on the closing tag, which the
					// following require checks.
					String condent = VASTXmlParser.readText(parser);
					parser.require(XmlPullParser.END_TAG, null,
							"StaticResource");
					// Every resource kind is tagged CreativeType.IMAGE and takes the Companion's
					// width and height.
					companionResource = new VastCompanionResource(condent,
							VastCompanionResource.Type.STATIC_RESOURCE,
							VastCompanionResource.CreativeType.IMAGE, width,
							height);
				} else {
					VASTXmlParser.skip(parser);
				}
			} else if (name != null
					&& name.equals("IFrameResource")) {
				parser.require(XmlPullParser.START_TAG, null,
						"IFrameResource");
				String content = VASTXmlParser.readText(parser);
				parser.require(XmlPullParser.END_TAG, null,
						"IFrameResource");
				companionResource = new VastCompanionResource(content,
						VastCompanionResource.Type.IFRAME_RESOURCE,
						VastCompanionResource.CreativeType.IMAGE, width, height);
			} else if (name != null
					&& name.equals("HTMLResource")) {
				parser.require(XmlPullParser.START_TAG, null,
						"HTMLResource");
				String content = VASTXmlParser.readText(parser);
				parser.require(XmlPullParser.END_TAG, null,
						"HTMLResource");
				companionResource = new VastCompanionResource(content,
						VastCompanionResource.Type.HTML_RESOURCE,
						VastCompanionResource.CreativeType.IMAGE, width, height);
			} else if (name != null && name.equals(AUDIO_FILE_TAG)) {
				parser.require(XmlPullParser.START_TAG, null, AUDIO_FILE_TAG);
				// The audio source goes straight onto the companion, so a second AudioFile would
				// replace the first.
				sponsoredCompanionAd.setAudioSrc(VASTXmlParser
						.readText(parser));
				parser.require(XmlPullParser.END_TAG, null, AUDIO_FILE_TAG);
			} else if (name != null
					&& name.equalsIgnoreCase("CompanionClickThrough")) {
				parser.require(XmlPullParser.START_TAG, null,
						"CompanionClickThrough");
				// A later CompanionClickThrough replaces an earlier one.
				clickThroughUrl = VASTXmlParser.readText(parser);
				parser.require(XmlPullParser.END_TAG, null,
						"CompanionClickThrough");
			} else if (name != null
					&& name.equalsIgnoreCase("CompanionClickTracking")) {
				parser.require(XmlPullParser.START_TAG, null,
						"CompanionClickTracking");
				String content = VASTXmlParser.readText(parser);
				VastTrackingEvent trackUrl = new VastTrackingEvent(content,
						false, false);
				// The list is created on the first click-tracking URL, so it stays null when the
				// Companion has none.
				if (clickTrackUrls == null) {
					clickTrackUrls = new ArrayList<VastTrackingEvent>();
				}
				clickTrackUrls.add(trackUrl);
				parser.require(XmlPullParser.END_TAG, null,
						"CompanionClickTracking");
			} else if (name != null
					&& name.equalsIgnoreCase("TrackingEvents")) {
				parser.require(XmlPullParser.START_TAG, null,
						"TrackingEvents");
				// This inner loop ends at the TrackingEvents END_TAG. Only Tracking children whose
				// event is creativeView, in any case, are read; all other children are skipped.
				while (parser.next() != XmlPullParser.END_TAG) {
					if (parser.getEventType() != XmlPullParser.START_TAG) {
						continue;
					}
					name = parser.getName();
					if (name != null && name.equals("Tracking")) {
						String event = parser.getAttributeValue(null,
								"event");
						if (!CommonUtils.isNullOrEmpty(event) && event.equalsIgnoreCase("creativeView")) {
							parser.require(XmlPullParser.START_TAG, null,
									"Tracking");
							String condent = VASTXmlParser.readText(parser);
							VastTrackingEvent trackUrl = new VastTrackingEvent(condent,
									false, false);
							// Created lazily as well, so it stays null when no creativeView
							// tracking is present.
							if (creativeView == null) {
								creativeView = new ArrayList<VastTrackingEvent>();
							}
							creativeView.add(trackUrl);
							parser.require(XmlPullParser.END_TAG, null,
									"Tracking");
						} else {
							VASTXmlParser.skip(parser);
						}
					} else {
						VASTXmlParser.skip(parser);
					}
				}
			} else {
				VASTXmlParser.skip(parser);
			}
		}
		// The companion config is assembled from the collected pieces, and the sponsored companion
		// takes its resource from it.
		VastCompanionAdConfig companionAdConfig = new VastCompanionAdConfig(
				width, height, companionResource, clickThroughUrl,
				clickTrackUrls,creativeView);
		sponsoredCompanionAd.setCompanionResource(companionAdConfig
				.getVastResource());
		// companion is matched without regard to case against PRE_TYPE and POST_TYPE; any other
		// value stores nothing, although the element has still been consumed.
		if (companion.equalsIgnoreCase(PRE_TYPE)) {
			vastSponsoredAdConfig.setPreAudioCompanion(sponsoredCompanionAd);
		} else if (companion.equalsIgnoreCase(POST_TYPE)) {
			vastSponsoredAdConfig.setPostAudioCompanion(sponsoredCompanionAd);
		}
	}
}
