/*
 * Sends Firebase Analytics events for screen opens, subscription pack views and purchases, article
 * and recommendation clicks, notification actions and video plays. Each method builds a Bundle of
 * string parameters and logs it under an event name the caller passes in. Every bundle carries a
 * client id that getGAClientID reads from a file in the app's private files directory. The screen,
 * pack and article events also carry a user id that md5 hashes from the static
 * BaseActivity.userid, with a placeholder when no user is set. clickarticle also writes read
 * markers to local ActiveAndroid tables before logging, and date strings are parsed with fixed
 * English patterns into date, weekday and time fields, or "N/A" when parsing fails.
 */
package com.telsanex.util;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;

import com.activeandroid.query.Select;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.telsanex.model.topstoriesmodel.NewsAccountModel;
import com.telsanex.model.topstoriesmodel.NotificationReadModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds no fields; every method is static, and the only shared state read is BaseActivity.userid
 * and the client-id file.
 */
public class FirebaseHelper {

	/**
	 * Hashes the platform-default byte encoding of s (which must be non-null) with MD5 and returns
	 * lowercase hex, or the empty string only when the runtime has no MD5. Bytes are written
	 * without zero padding, so a byte 0x0A adds "a" rather than "0a" and the result can be shorter
	 * than 32 characters; changing this format changes every userId value sent from here.
	 */
	public static String md5(String s) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuilder hexString = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				// Masking with 0xFF turns the signed byte into 0..255, so a byte of -1 becomes
				// "ff" instead of "ffffffff".
				hexString.append(Integer.toHexString(0xFF & aMessageDigest));
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Logs one event named by subscribestate. eventLabel must be non-null because equals is called
	 * on it, and a label of exactly "help" leaves the eventLabel key out of the bundle.
	 */
	public static void clickopenscreendate(Context context,String eventCategory, String eventAction, String eventLabel, String screenType, String subscribestate)
	{
		// Obtain the Firebase Analytics instance.
		FirebaseAnalytics mFirebaseAnalytics=FirebaseAnalytics.getInstance(context);
		Bundle bundle=new Bundle();
		bundle.putString("eventCategory", eventCategory);
		bundle.putString("eventAction", eventAction);
		// getGAClientID returns null when its file cannot be read, and that null is stored under
		// clientId as is.
		bundle.putString("clientId", getGAClientID(context));
		// Only the MD5 of the user id is sent, never the raw value; "N/A" marks a missing user.
		if(BaseActivity.userid!=null)
			bundle.putString("userId", md5(BaseActivity.userid));
		else
			bundle.putString("userId","N/A");
		if(!eventLabel.equals("help"))
			bundle.putString("eventLabel", eventLabel);
		bundle.putString("screenType", screenType);

		mFirebaseAnalytics.logEvent(subscribestate, bundle);
	}

	/**
	 * Logs a pack-view event under name; pack name and both prices pass through unchanged as
	 * strings.
	 */
	public static void clickopenscreenpack(Context context,String eventCategory, String eventAction, String eventLabel, String screenType, String packname, String actualprice, String discprice,String name)
	{
		// Obtain the Firebase Analytics instance.
		FirebaseAnalytics mFirebaseAnalytics=FirebaseAnalytics.getInstance(context);
		Bundle bundle=new Bundle();
		bundle.putString("eventCategory", eventCategory);
		bundle.putString("eventAction", eventAction);
		bundle.putString("clientId", getGAClientID(context));
		// Only the userId put depends on this check; the puts after the else run in both cases.
		if(BaseActivity.userid!=null)
			bundle.putString("userId", md5(BaseActivity.userid));
		else
			bundle.putString("userId","N/A");
			bundle.putString("eventLabel", eventLabel);
			bundle.putString("screenType", screenType);
			bundle.putString("pack_name", packname);
			bundle.putString("original_pack_price", actualprice);
		    bundle.putString("discounted_pack_price", discprice);
		    mFirebaseAnalytics.logEvent(name, bundle);
	}

	/**
	 * Same fields as clickopenscreenpack plus payment_method and subscription_revenue, logged
	 * under name.
	 */
	public static void clickopenscreenpacksu(Context context,String eventCategory, String eventAction, String eventLabel, String screenType, String packname, String actualprice, String paymentOption, String discprice,String eventprice,String name)
	{
		// Obtain the Firebase Analytics instance.
		FirebaseAnalytics mFirebaseAnalytics=FirebaseAnalytics.getInstance(context);
		Bundle bundle=new Bundle();
		bundle.putString("eventCategory", eventCategory);
		bundle.putString("eventAction", eventAction);
		bundle.putString("clientId", getGAClientID(context));
		if(BaseActivity.userid!=null)
			bundle.putString("userId", md5(BaseActivity.userid));
		else
			bundle.putString("userId","N/A");
		bundle.putString("eventLabel", eventLabel);
		bundle.putString("screenType", screenType);
		bundle.putString("pack_name", packname);
		bundle.putString("original_pack_price", actualprice);
		bundle.putString("payment_method", paymentOption);
		bundle.putString("discounted_pack_price", discprice);
		bundle.putString("subscription_revenue", eventprice);
		mFirebaseAnalytics.logEvent(name, bundle);
	}

	/**
	 * Logs two events in order: the event named by name, then a fixed "screen_view_manual" event.
	 * eventAction must be non-null; eventLabel is set to "N/A" only for "Feedback" and "Share
	 * App", and for other actions the key is absent.
	 */
	public static void clickopenscreen(Context context, String eventCategory, String eventAction, String screenType, String name)
	{
		// Obtain the Firebase Analytics instance.
		FirebaseAnalytics mFirebaseAnalytics=FirebaseAnalytics.getInstance(context);
		Bundle bundle=new Bundle();
		bundle.putString("eventCategory", eventCategory);
		bundle.putString("eventAction", eventAction);
		bundle.putString("clientId", getGAClientID(context));
		if(BaseActivity.userid!=null)
			bundle.putString("userId", md5(BaseActivity.userid));
		else
			bundle.putString("userId","N/A");
		if(eventAction.equals("Feedback")||eventAction.equals("Share App"))
			bundle.putString("eventLabel", "N/A");
		bundle.putString("screenType", screenType);

		mFirebaseAnalytics.logEvent(name, bundle);

		// The second bundle carries only clientId, userId and screenType, so the screen view is
		// counted apart from the action event.
		Bundle bundle1=new Bundle();
		bundle1.putString("clientId", getGAClientID(context));
		if(BaseActivity.userid!=null)
			bundle1.putString("userId", md5(BaseActivity.userid));
		else
			bundle1.putString("userId","N/A");
		bundle1.putString("screenType", screenType);
		mFirebaseAnalytics.logEvent("screen_view_manual", bundle1);
	}

	/**
	 * Marks the story as read in two local tables, parses dateOfArticle with a pattern chosen by
	 * screenType, counts words in bodyText, then logs the named event and a "screen_view_manual"
	 * event with nearly the same article fields. storyId must be numeric for the read markers to
	 * save.
	 */
	public static void clickarticle(Context context, String eventCategory, String eventAction, String eventLabel, String articleAuthor, String articleCategory, String dateOfArticle, String storyId,  String bodyText, String tags, String contentType, String authorID, String estimatedtime,String screenType,String name)
	{
		// The account read marker is written only when a user is set; Integer.valueOf on userid or
		// storyId throws NumberFormatException on non-numeric text, which the catch prints and the
		// row is skipped.
		if(BaseActivity.userid!=null)
		{
			List<NewsAccountModel> newsModal = new ArrayList<NewsAccountModel>();
			try
			{
				// If the query throws, newsModal stays the empty list, so the insert below is
				// still attempted.
				newsModal = new Select().from(NewsAccountModel.class).where("newsids = ?",storyId).execute();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// A row is saved only when no row matches this storyId, so repeated opens of one story
			// do not add duplicates.
			if(newsModal.size()==0)
			{
				try
				{
					NewsAccountModel newsModel2=new NewsAccountModel();
					newsModel2.userid=Integer.valueOf(BaseActivity.userid);
					newsModel2.newsid=Integer.valueOf(storyId);
					newsModel2.save();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		// This read marker is written whether or not a user is set, keyed only by storyId.
		List<NotificationReadModel> news1=new ArrayList<NotificationReadModel>();
		try
		{
			news1 = new Select().from(NotificationReadModel.class).where("notids = ?",storyId).execute();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if(news1.size()==0)
		{
			try
			{
				NotificationReadModel notificationmodel=new NotificationReadModel();
				notificationmodel.newsid=Integer.valueOf(storyId);
				notificationmodel.save();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		// date stays null when dateOfArticle is null or no pattern matches, and the date fields
		// below then become "N/A".
		Date date =null;
		Log.d("ddddddd", "clickarticle: "+dateOfArticle);
		// screenType must be non-null. Other screens try the "T"-separated 24-hour pattern first
		// and fall back to a month-first 12-hour pattern, where "02:07:09 PM" parses to hour 14.
		if(!screenType.equals("Notification Screen"))
		{
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
			if (dateOfArticle != null) {
				try {
					date = dateFormat.parse(dateOfArticle);
				} catch (Exception ex) {
					SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.ENGLISH);
					if (dateOfArticle != null) {
						try {
							date = dateFormat1.parse(dateOfArticle);
						} catch (Exception ex2) {
							ex2.printStackTrace();
						}
					}

				}
			}
		}
		else
		{
			// Notification dates are day-first, so "03/04" is read as day 3 of month 4 here, while
			// the fallback pattern above reads it as month 3, day 4.
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH);
			if (dateOfArticle != null) {
				try {
					date = dateFormat.parse(dateOfArticle);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		// Words are counted by splitting on single spaces: "a b" gives 2, "a  b" gives 3 because
		// the empty token between the spaces counts, "" gives 1, and null gives 0.
		String[] arrayOfBodyText = new String[0];
		if(bodyText!=null)
		{
			arrayOfBodyText = bodyText.split(" ");
		}
		// Obtain the Firebase Analytics instance.
		FirebaseAnalytics mFirebaseAnalytics=FirebaseAnalytics.getInstance(context);
		Bundle bundle=new Bundle();
		bundle.putString("eventCategory", eventCategory);
		bundle.putString("eventAction", eventAction);
		bundle.putString("eventLabel", eventLabel);
		bundle.putString("clientId", getGAClientID(context));
		// This bundle falls back to "NA", while the other bundles in this file use "N/A".
		if(BaseActivity.userid!=null)
			bundle.putString("userId", md5(BaseActivity.userid));
		else
			bundle.putString("userId","NA");
		bundle.putString("articleAuthor", articleAuthor);
		// Category text is cut to its first 90 characters, so a 120-character category sends
		// characters 0 to 89; null becomes "N/A".
		if(articleCategory!=null&&articleCategory.length()>90)
			bundle.putString("articleCategory", articleCategory.substring(0,90));
		else if(articleCategory==null)
			bundle.putString("articleCategory", "N/A");
		else
			bundle.putString("articleCategory", articleCategory);
		if(date!=null)
		{
			// android.text.format.DateFormat.format returns a CharSequence, hence the cast; the
			// three keys get the abbreviated month, day and year, the full weekday name, and the
			// 24-hour time.
			bundle.putString("dateOfArticle",(String) DateFormat.format("MMM, dd yyyy",date));
			bundle.putString("dayOfArticle", (String) DateFormat.format("EEEE",date));
			bundle.putString("hourOfArticle",(String) DateFormat.format("HH:mm:ss",date));
		}
		else
		{
			bundle.putString("dateOfArticle", "N/A");
			bundle.putString("dayOfArticle", "N/A");
			bundle.putString("hourOfArticle", "N/A");
		}
		bundle.putString("storyId", storyId);
		// wordBucket is the raw token count as a string, not a range.
		bundle.putString("wordBucket", String.valueOf(arrayOfBodyText.length));
		if(tags!=null&&tags.length()>90)
			bundle.putString("tags", tags.substring(0,90));
		else
			bundle.putString("tags", tags);
		bundle.putString("contentType", contentType);
		bundle.putString("authorId",authorID);
		bundle.putString("estimatedReadingTime", estimatedtime);
		// sourceOfTheStory is always sent as "N/A".
		bundle.putString("sourceOfTheStory", "N/A");
		// articlesubcategory gets the full category text, not the 90-character cut.
		if(articleCategory==null)
			bundle.putString("articlesubcategory","N/A");
		else
			bundle.putString("articlesubcategory", articleCategory);
		bundle.putString("articlename", eventLabel);
		bundle.putString("screenType", screenType);
		mFirebaseAnalytics.logEvent(name, bundle);

		// The "screen_view_manual" bundle repeats the article fields without eventCategory,
		// eventAction or eventLabel; here a null category stays null instead of "N/A", and userId
		// falls back to "N/A".
		Bundle bundle1=new Bundle();
		bundle1.putString("clientId", getGAClientID(context));
		if(BaseActivity.userid!=null)
			bundle1.putString("userId", md5(BaseActivity.userid));
		else
			bundle1.putString("userId","N/A");
		bundle1.putString("articleAuthor", articleAuthor);
		if(articleCategory!=null&&articleCategory.length()>90)
			bundle1.putString("articleCategory", articleCategory.substring(0,90));
		else
			bundle1.putString("articleCategory", articleCategory);
		if(date!=null)
		{
			bundle1.putString("dateOfArticle",(String) DateFormat.format("MMM, dd yyyy",date));
			bundle1.putString("dayOfArticle", (String) DateFormat.format("EEEE",date));
			bundle1.putString("hourOfArticle",(String) DateFormat.format("HH:mm:ss",date));
		}
		else
		{
			bundle1.putString("dateOfArticle", "N/A");
			bundle1.putString("dayOfArticle", "N/A");
			bundle1.putString("hourOfArticle", "N/A");
		}
		bundle1.putString("storyId", storyId);
		bundle1.putString("wordBucket", String.valueOf(arrayOfBodyText.length));
		if(tags!=null&&tags.length()>90)
			bundle1.putString("tags", tags.substring(0,90));
		else
			bundle1.putString("tags", tags);
		bundle1.putString("contentType", contentType);
		bundle1.putString("authorId",authorID);
		bundle1.putString("estimatedReadingTime", estimatedtime);
		bundle1.putString("sourceOfTheStory", "N/A");
		bundle1.putString("articlesubcategory", articleCategory);
		bundle1.putString("articlename", eventLabel);
		bundle1.putString("screenType", screenType);
		mFirebaseAnalytics.logEvent("screen_view_manual", bundle1);
	}

	/**
	 * Returns the first line of the file "gaClientId" under the app's files directory, or null
	 * when the file is missing, unreadable or empty; errors are printed, not thrown. It is called
	 * once per bundle, so methods that log two events read the file twice.
	 */
	public static String getGAClientID(Context mContext)
	{
		File file = null;
		try {
			file = new File(mContext.getFilesDir() + "/gaClientId");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String stringUserId=null;
		try {

			// FileNotFoundException is an IOException, so a missing file is caught and yields
			// null; readLine returns null for an empty file.
			BufferedReader br = new BufferedReader(new FileReader(file));
			stringUserId =br.readLine();
			br.close();
		} catch (IOException|NullPointerException e) {
			e.printStackTrace();
		}
		return stringUserId;
	}

	/**
	 * Logs one recommendation-click event with screenType fixed to "Story" and no userId. The date
	 * is parsed day-first with a 12-hour clock; authorId and articlename fall back to "N/A" when
	 * null, and articlesubcategory comes from subcat.
	 */
	public static void clickrecommscreen(Context context, String eventCategory, String eventAction, String eventLabel, String articleAuthor, String articleCategory, String dateOfArticle, String storyId,  String bodyText, String tags, String contentType, String authorID, String estimatedtime,String articleName,String subcat,String name)
	{

		Date date =null;
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a",Locale.ENGLISH);
		if (dateOfArticle !=null){
			try {
				date = dateFormat.parse(dateOfArticle);
			} catch (Exception ex){
				ex.printStackTrace();
			}
		}
		String[] arrayOfBodyText = new String[0];
		if(bodyText!=null)
			arrayOfBodyText = bodyText.split(" ");

		// Obtain the Firebase Analytics instance.
		FirebaseAnalytics mFirebaseAnalytics=FirebaseAnalytics.getInstance(context);
		Bundle bundle=new Bundle();
		bundle.putString("eventCategory", eventCategory);
		bundle.putString("eventAction", eventAction);
		bundle.putString("clientId", getGAClientID(context));
		bundle.putString("eventLabel", eventLabel);
		bundle.putString("screenType", "Story");
		// Truncated to 90 characters like the other long fields, but a null category is stored as
		// null here.
		if(articleCategory!=null&&articleCategory.length()>90)
			bundle.putString("articleCategory", articleCategory.substring(0,90));
		else
			bundle.putString("articleCategory", articleCategory);
		if(articleName!=null)
			bundle.putString("articlename", articleName);
		else
			bundle.putString("articlename","N/A");
		bundle.putString("articleAuthor", articleAuthor);
		if(date!=null)
		{
			bundle.putString("dateOfArticle",(String) DateFormat.format("MMM, dd yyyy",date));
			bundle.putString("dayOfArticle", (String) DateFormat.format("EEEE",date));
			bundle.putString("hourOfArticle",(String) DateFormat.format("HH:mm:ss",date));
		}
		else
		{
			bundle.putString("dateOfArticle", "N/A");
			bundle.putString("dayOfArticle", "N/A");
			bundle.putString("hourOfArticle", "N/A");
		}
		bundle.putString("storyId", storyId);
		bundle.putString("wordBucket", String.valueOf(arrayOfBodyText.length));
		if(tags!=null&&tags.length()>90)
			bundle.putString("tags", tags.substring(0,90));
		else
			bundle.putString("tags", tags);
		bundle.putString("contentType", contentType);
		if(authorID!=null)
			bundle.putString("authorId",authorID);
		else
			bundle.putString("authorId","N/A");
		bundle.putString("estimatedReadingTime", estimatedtime);
		bundle.putString("articlesubcategory", subcat);
		mFirebaseAnalytics.logEvent(name, bundle);
	}

	/**
	 * Builds the same article fields as clickrecommscreen, except that articlesubcategory is taken
	 * from the untruncated articleCategory instead of a separate argument, and the result is
	 * logged under name.
	 */
	public static void clicklistrecommand_may(Context context, String eventCategory, String eventAction, String eventLabel, String articleAuthor, String articleCategory, String dateOfArticle, String storyId,  String bodyText, String tags, String contentType, String authorID, String estimatedtime,String articleName,String name)
	{

		Date date =null;
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a",Locale.ENGLISH);
		if (dateOfArticle !=null){
			try {
				date = dateFormat.parse(dateOfArticle);
			} catch (Exception ex){
				ex.printStackTrace();
			}
		}
		String[] arrayOfBodyText = new String[0];
		if(bodyText!=null)
			arrayOfBodyText = bodyText.split(" ");

		// Obtain the Firebase Analytics instance.
		FirebaseAnalytics mFirebaseAnalytics=FirebaseAnalytics.getInstance(context);
		Bundle bundle=new Bundle();
		bundle.putString("eventCategory", eventCategory);
		bundle.putString("eventAction", eventAction);
		bundle.putString("eventLabel", eventLabel);
		bundle.putString("screenType", "Story");
		bundle.putString("clientId", getGAClientID(context));
		bundle.putString("articleAuthor", articleAuthor);
		if(articleCategory!=null&&articleCategory.length()>90)
			bundle.putString("articleCategory", articleCategory.substring(0,90));
		else
			bundle.putString("articleCategory", articleCategory);
		if(date!=null)
		{
			bundle.putString("dateOfArticle",(String) DateFormat.format("MMM, dd yyyy",date));
			bundle.putString("dayOfArticle", (String) DateFormat.format("EEEE",date));
			bundle.putString("hourOfArticle",(String) DateFormat.format("HH:mm:ss",date));
		}
		else
		{
			bundle.putString("dateOfArticle", "N/A");
			bundle.putString("dayOfArticle", "N/A");
			bundle.putString("hourOfArticle", "N/A");
		}
		bundle.putString("storyId", storyId);
		bundle.putString("wordBucket", String.valueOf(arrayOfBodyText.length));
		if(tags!=null&&tags.length()>90)
			bundle.putString("tags", tags.substring(0,90));
		else
			bundle.putString("tags", tags);
		bundle.putString("contentType", contentType);
		if(authorID!=null)
			bundle.putString("authorId",authorID);
		else
			bundle.putString("authorId","N/A");
		bundle.putString("estimatedReadingTime", estimatedtime);
		bundle.putString("articlesubcategory", articleCategory);
		if(articleName!=null)
			bundle.putString("articlename", articleName);
		else
			bundle.putString("articlename","N/A");
		mFirebaseAnalytics.logEvent(name, bundle);
	}

	/**
	 * Logs a notification event: title and label are cut to 90 characters, nstatus is sent as
	 * "topic", and the channel is always "Direct". ntime is parsed month-first with a 12-hour
	 * clock, and only its time of day is sent.
	 */
	public static void notification_call(Context context, String eventCategory, String eventAction, String eventLabel, String ntitle, String ntime, String nid, String nlabel, String ndelaction, String nstatus, String name)
	{
		// Obtain the Firebase Analytics instance.
		FirebaseAnalytics mFirebaseAnalytics=FirebaseAnalytics.getInstance(context);
		Bundle bundle=new Bundle();
		bundle.putString("eventCategory", eventCategory);
		bundle.putString("eventAction", eventAction);
		bundle.putString("eventLabel", eventLabel);
		if(ntitle!=null&&ntitle.length()>90)
			bundle.putString("notification_title", ntitle.substring(0,90));
		else
			bundle.putString("notification_title", ntitle);
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.ENGLISH);
		Date date =null;
		if (ntime != null){
			try {
				date = dateFormat.parse(ntime);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		if(date!=null)
			bundle.putString("notification_time",(String) DateFormat.format("HH:mm:ss",date));
		else
			bundle.putString("notification_time", "N/A");
		bundle.putString("notification_id", nid);
		bundle.putString("topic", nstatus);
        if(nlabel!=null&&nlabel.length()>90)
			bundle.putString("notification_label", nlabel.substring(0,90));
		else
			bundle.putString("notification_label", nlabel);
		bundle.putString("notification_channel", "Direct");
		bundle.putString("clientId", getGAClientID(context));
		mFirebaseAnalytics.logEvent(name, bundle);
	}

	/**
	 * Builds the same set of keys as notification_call in a different put order, which does not
	 * change the Bundle contents, and logs it under name.
	 */
	public static void notification_delete_call(Context context, String eventCategory, String eventAction, String eventLabel, String ntitle, String ntime, String nid, String nlabel, String ndelaction, String nstatus, String name)
	{
		FirebaseAnalytics mFirebaseAnalytics=FirebaseAnalytics.getInstance(context);
		Bundle bundle=new Bundle();
		bundle.putString("eventCategory", eventCategory);
		bundle.putString("eventAction", eventAction);
		bundle.putString("eventLabel", eventLabel);
		if(ntitle!=null&&ntitle.length()>90)
			bundle.putString("notification_title", ntitle.substring(0,90));
		else
			bundle.putString("notification_title", ntitle);
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.ENGLISH);
		Date date =null;
		if (ntime != null){
			try {
				date = dateFormat.parse(ntime);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		if(date!=null)
			bundle.putString("notification_time",(String) DateFormat.format("HH:mm:ss",date));
		else
			bundle.putString("notification_time", "N/A");
		bundle.putString("notification_id", nid);
		if(nlabel!=null&&nlabel.length()>90)
			bundle.putString("notification_label", nlabel.substring(0,90));
		else
			bundle.putString("notification_label", nlabel);
		bundle.putString("notification_channel", "Direct");
		bundle.putString("topic", nstatus);
		bundle.putString("clientId", getGAClientID(context));
		mFirebaseAnalytics.logEvent(name, bundle);
	}

	/**
	 * Logs a video event with screenType "Video" and no userId. eventLabel and videoTitle are cut
	 * to 90 characters, and the day-first publish date fills the same dateOfArticle, dayOfArticle
	 * and hourOfArticle keys the article events use.
	 */
	public static void video_call(Context context, String eventCategory, String eventAction, String eventLabel, String publishedDate, String contentType, String videoTitle, String name)
	{
		FirebaseAnalytics mFirebaseAnalytics=FirebaseAnalytics.getInstance(context);
		Bundle bundle=new Bundle();
		bundle.putString("eventCategory", eventCategory);
		bundle.putString("eventAction", eventAction);
		if(eventLabel!=null&&eventLabel.length()>90)
			bundle.putString("eventLabel", eventLabel.substring(0,90));
		else
			bundle.putString("eventLabel", eventLabel);
		bundle.putString("clientId", getGAClientID(context));
        Date date=null;
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a",Locale.ENGLISH);
		if (publishedDate !=null){
			try {
				date = dateFormat.parse(publishedDate);
			} catch (Exception ex){
				ex.printStackTrace();
			}
		}
		// A null or unparseable publishedDate sends "N/A" for all three date keys.
		if(date!=null)
		{
			bundle.putString("dateOfArticle",(String) DateFormat.format("MMM, dd yyyy",date));
			bundle.putString("dayOfArticle", (String) DateFormat.format("EEEE",date));
			bundle.putString("hourOfArticle",(String) DateFormat.format("HH:mm:ss",date));
		}
		else
		{
			bundle.putString("dateOfArticle", "N/A");
			bundle.putString("dayOfArticle", "N/A");
			bundle.putString("hourOfArticle", "N/A");
		}
		bundle.putString("contentType", contentType);
		if(videoTitle!=null&&videoTitle.length()>90)
			bundle.putString("videoTitle", videoTitle.substring(0,90));
		else
			bundle.putString("videoTitle", videoTitle);
		bundle.putString("screenType", "Video");
		mFirebaseAnalytics.logEvent(name, bundle);
	}

}
