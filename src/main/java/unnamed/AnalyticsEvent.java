/*
 * Builds analytics events. Each constructor passes fixed arguments to AnalyticsEvent3, sets a
 * final eventType code, and puts the event's details into the inherited params map under inherited
 * key fields. eventName turns that code into a name string, so the code a constructor picks
 * decides the name its params go with. Optional details are usually put only when non-null. A few
 * constructors instead demand non-null values and throw NullPointerException otherwise.
 */
package unnamed;

public final class AnalyticsEvent extends AnalyticsEvent3 {

  /**
   * Picks the string in eventName: codes 0 to 28 each have their own name, and any other value
   * gets the default name.
   */
  public final int eventType;

  /**
   * Code 19 event. Bits of defaults pick where values come from: 0x40 passes the story's short
   * author to the superclass instead of comicId, 4 drops trigger, and 0x10 and 0x20 replace
   * storyName and storyId with the story's title and text id. A null story under those bits gives
   * null, so that key is then left out. Example: defaults 0x34 keeps comicId, drops trigger, and
   * reads the name and id from story.
   */
  public AnalyticsEvent(String source, Story story, String trigger, String storyName, String storyId, String comicId, int defaults) {
    super(false, (defaults & 0x40) != 0 ? (story != null ? story.getShortAuthor() : null) : comicId, null, null, 109);
    this.eventType = 19;
    if ((defaults & 4) != 0) {
      trigger = null;
    }
    if ((defaults & 0x10) != 0) {
      storyName = story != null ? story.getTitle() : null;
    }
    if ((defaults & 0x20) != 0) {
      storyId = story != null ? story.getTextId() : null;
    }
    // source is put even when null; the other three are put only when non-null.
    params.put(this.source, source);
    if (storyName != null) {
      params.put(name, storyName);
    }
    if (storyId != null) {
      params.put(this.storyId, storyId);
    }
    if (trigger != null) {
      params.put(this.trigger, trigger);
    }
  }

  @Override
  public final String eventName() {
    String name;
    switch (eventType) {
      case 0: {
        name = "profile click bt terms";
        break;
      }
      case 1: {
        name = "Purchase Error";
        break;
      }
      case 2: {
        name = "Rate";
        break;
      }
      case 3: {
        name = "rate.from.second.episode";
        break;
      }
      case 4: {
        name = "read story";
        break;
      }
      case 5: {
        name = "SberPayment \u0441reated";
        break;
      }
      case 6: {
        name = "send comment";
        break;
      }
      case 7: {
        name = "setting add ava";
        break;
      }
      case 8: {
        name = "setting click ava";
        break;
      }
      case 9: {
        name = "setting click bt back";
        break;
      }
      case 10: {
        name = "setting click date";
        break;
      }
      case 11: {
        name = "setting click description";
        break;
      }
      case 12: {
        name = "setting click email";
        break;
      }
      case 13: {
        name = "setting click name";
        break;
      }
      case 14: {
        name = "setting open";
        break;
      }
      case 15: {
        name = "Share";
        break;
      }
      case 16: {
        name = "show comments";
        break;
      }
      case 17: {
        name = "player action";
        break;
      }
      case 18: {
        name = "Subscription plan choice";
        break;
      }
      case 19: {
        name = "Subscription Shown";
        break;
      }
      case 20: {
        name = "switch theme";
        break;
      }
      case 21: {
        name = "Traffic";
        break;
      }
      case 22: {
        name = "Upgrade tariff paywall blocked";
        break;
      }
      case 23: {
        name = "Upgrade tariff paywall CTA";
        break;
      }
      case 24: {
        name = "Video Closed";
        break;
      }
      case 25: {
        name = "Video Failed To Load";
        break;
      }
      case 26: {
        name = "Video flip to horizontal";
        break;
      }
      case 27: {
        name = "Video flip to vertical";
        break;
      }
      case 28: {
        name = "Video Shown";
        break;
      }
      // Reached by every code outside 0 to 28, for example 29 or -1.
      default: {
        name = "watched video fragment";
      }
    }
    return name;
  }

  /**
   * Code 5 event with type fixed to subscription. discountRate, paymentMethod and rate must be
   * non-null, or requireNonNull throws before any param is put. source, storyName and promoCode
   * are optional.
   */
  public AnalyticsEvent(String discountRate, String paymentMethod, String rate, String source, String storyName, String promoCode) {
    super(false, null, null, null, 125);
    this.eventType = 5;
    java.util.Objects.requireNonNull(discountRate); java.util.Objects.requireNonNull(paymentMethod); java.util.Objects.requireNonNull(rate);
    this.params.put(this.rate, rate);
    this.params.put(this.discountRate, discountRate);
    this.params.put(this.paymentMethod, paymentMethod);
    this.params.put(type, "subscription");
    if (source != null) {
       this.params.put(this.source, source);
    }
    if (storyName != null) {
       this.params.put(name, storyName);
    }
    if (promoCode != null) {
       this.params.put(this.promoCode, promoCode);
    }

  }

  /**
   * Passes every argument to the superclass and takes eventType from the caller, adding no params.
   */
  public AnalyticsEvent(boolean flag, String contentId, Boolean firstFlag, Boolean secondFlag, int defaults, int eventType) {
    super(flag, contentId, firstFlag, secondFlag, defaults);
    this.eventType = eventType;
  }

  /**
   * A story opened (eventType 4): its name, text id, content type, how many stories were read
   * before, the source and, when given, the place, the episode, the trigger and the genre.
   */
  public AnalyticsEvent(String storyName, String storyTextId, String contentType, int readCount, String source, String place, int episode, String trigger, String genre) {
    super(false, null, null, null, 127);
    this.eventType = 4;
    params.put(name, storyName);
    params.put(this.storyTextId, storyTextId);
    if (contentType != null) {
      params.put(this.contentType, contentType);
    }
    // readCount and episode are boxed ints and, like storyName, storyTextId and source, are put
    // without a null check.
    params.put("read count", readCount);
    params.put(this.source, source);
    if (place != null) {
      params.put(this.place, place);
    }
    params.put(this.episode, episode);
    if (trigger != null) {
      params.put(this.trigger, trigger);
    }
    if (genre != null) {
      params.put("genre", genre);
    }
  }

  /**
   * Code 24 event with no params.
   */
  public AnalyticsEvent() {
    super(false, null, null, null, 127);
    this.eventType = 24;
  }

  /**
   * Code 4 event with the superclass flag true and comicId. Completion goes under the inherited
   * word key only when non-null, and storyAuthorId goes under the storyId key.
   */
  public AnalyticsEvent(int lastEpisode, Boolean isEpisodeCompleted, String storyName, String storyAuthorId, String comicId) {
    super(true, comicId, null, null, 102);
    this.eventType = 4;
    params.put(name, storyName);
    params.put("last episode", lastEpisode);
    if (isEpisodeCompleted != null) {
       params.put(word, isEpisodeCompleted);
    }
    params.put(storyId, storyAuthorId);
  }

  /**
   * Code 15 event. A bare null as the third argument matches both this Integer overload and the
   * five-String one, so such a call must cast it.
   */
  public AnalyticsEvent(String storyName, String storyAuthorId, Integer line, String paragraphText, String commentId) {
    super(true, commentId, null, null, 102);
    this.eventType = 15;
    params.put(name, storyName);
    if (line != null) {
       int intValue = line;
       params.put(this.line, intValue);
    }

    // paragraphText is stored under the source key, not a key of its own.
    params.put(this.source, paragraphText);
    params.put(storyId, storyAuthorId);
  }

  /**
   * Code 18 event. rateText is always put under the type key, and enteredPromoCode goes under the
   * source key when non-null.
   */
  public AnalyticsEvent(String paymentMethod, String rate, String discountRate, String enteredPromoCode, String rateText) {
    super(false, null, null, null, 125);
    eventType = 18;
    params.put(type, rateText);
    if (rate != null) {
       params.put(this.rate, rate);
    }
    if (discountRate != null) {
       params.put(this.discountRate, discountRate);
    }
    if (paymentMethod != null) {
       params.put(this.paymentMethod, paymentMethod);
    }
    if (enteredPromoCode != null) {
       params.put(this.source, enteredPromoCode);
    }
  }

  /**
   * Code 1 event. All three values must be non-null, or requireNonNull throws after the superclass
   * call but before any param is put.
   */
  public AnalyticsEvent(String discountRate, String paymentMethod, String error) {
    super(true, null, null, null, 118);
    this.eventType = 1;
    java.util.Objects.requireNonNull(discountRate); java.util.Objects.requireNonNull(paymentMethod); java.util.Objects.requireNonNull(error);
    this.params.put(this.discountRate, discountRate);
    this.params.put(this.paymentMethod, paymentMethod);
    this.params.put(this.error, error);
  }

  /**
   * Code 22 event keyed by literal strings rather than inherited key fields; reason is put
   * unconditionally.
   */
  public AnalyticsEvent(String reason, String upgradeAccount, String exposureId, String offerWindowId, String variant, boolean subscriptionPriceTest) {
    super(false, null, null, null, 125);
    eventType = 22;
    params.put("reason", reason);
    // experiment_id is tied to variant: both appear only when variant is non-null.
    if (variant != null) {
      params.put("experiment_id", "subscription_upgrade_paywall_v1");
    }

    if (upgradeAccount != null) {
      params.put("upgrade_account", upgradeAccount);
    }

    if (variant != null) {
      params.put("variant", variant);
    }

    if (exposureId != null) {
      params.put("exposure_id", exposureId);
    }

    if (offerWindowId != null) {
      params.put("offer_window_id", offerWindowId);
    }

    params.put("subscription_price_test", subscriptionPriceTest);
  }
}
