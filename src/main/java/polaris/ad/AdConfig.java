package polaris.ad;

import java.util.Map;

/**
 * Configuration of the view ids for an ad shown in a customized layout.
 *
 * Helps in loading common fields, such as-
 * <ul>
 * <li>Title</li>
 * <li>Body</li>
 * <li>Call To Action</li>
 * <li>Ad Icon</li>
 * <li>Star Rating</li>
 * </ul>
 */
public final class AdConfig
{
    public final int layoutId;
    public final int titleId;
    public final int bodyId;
    public final int callToActionId;
    public final int socialContextId;
    public final int iconId;
    public final int primaryIconId;
    public final int optionsContainerId;
    public final int starRatingId;
    public final int mediaViewId;
    public final int adChoicesId;
    public final Map<String, Integer> extras;
    /**
     * 自定义的可点击的View
     */
    public final int extraClickableId;

    /**
     * Package-private, so instances come from AdConfigBuilder.build().
     */
    AdConfig(AdConfigBuilder builder) {
        layoutId = builder.layoutId;
        titleId = builder.titleId;
        bodyId = builder.bodyId;
        callToActionId = builder.callToActionId;
        socialContextId = builder.socialContextId;
        iconId = builder.iconId;
        primaryIconId = builder.primaryIconId;
        optionsContainerId = builder.optionsContainerId;
        starRatingId = builder.starRatingId;
        mediaViewId = builder.mediaViewId;
        adChoicesId = builder.adChoicesId;
        // Same map object as the builder's, not a copy.
        extras = builder.extras;
        extraClickableId = builder.extraClickableId;
    }
}
