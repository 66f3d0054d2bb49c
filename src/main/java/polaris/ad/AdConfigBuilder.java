/*
 * Collects the view ids for one ad layout and passes itself to the package-private AdConfig
 * constructor, which copies every field. Title, body, social context and primary icon ids come
 * from the caller. Call to action, media view, icon, ad choices, options container and extra
 * clickable are set to fixed ids from the app's R class.
 */
package polaris.ad;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public final class AdConfigBuilder
{

    final int layoutId;
    int titleId;
    int bodyId;
    int callToActionId;
    int socialContextId;
    int optionsContainerId;
    /**
     * -1 marks an optional id as unset, and NativeBannerProvider checks starRatingId against it
     * before looking the view up; fields with no initializer stay 0.
     */
    int mediaViewId = -1;
    int adChoicesId = -1;
    int iconId = -1;
    int primaryIconId = -1;
    int starRatingId = -1;
    int extraClickableId = -1;
    Map<String, Integer> extras = Collections.emptyMap();

    /**
     * Replaces the shared empty map with a new mutable map, so each builder gets its own extras.
     */
    public AdConfigBuilder(final int layoutId) {
        this.layoutId = layoutId;
        extras = new HashMap<>();
    }

    public final AdConfigBuilder withCallToAction() {
        callToActionId = R.id.b9;
        return this;
    }

    public final AdConfigBuilder withTitle(final int titleId) {
        this.titleId = titleId;
        return this;
    }

    public final AdConfigBuilder withMediaView() {
        mediaViewId = R.id.b2;
        return this;
    }

    public final AdConfigBuilder withBody(final int bodyId) {
        this.bodyId = bodyId;
        return this;
    }

    public final AdConfigBuilder withIcon() {
        iconId = R.id.bd;
        return this;
    }

    public final AdConfigBuilder withSocialContext(final int socialContextId) {
        this.socialContextId = socialContextId;
        return this;
    }

    public final AdConfigBuilder withAdChoices() {
        adChoicesId = R.id.ba;
        return this;
    }

    public final AdConfigBuilder withPrimaryIcon(int primaryIconId) {
        this.primaryIconId = primaryIconId;
        return this;
    }

    public final AdConfigBuilder withOptionsContainer() {
        optionsContainerId = R.id.b7;
        return this;
    }

    public final AdConfigBuilder withExtraClickable() {
        extraClickableId = R.id.bb;
        return this;
    }

    /**
     * Can be called at any point; ids that were never set keep 0 or -1.
     */
    public final AdConfig build() {
        return new AdConfig(this);
    }
}
