// Stand-in for ShareSDK 2.x's OnekeyShare module (cn.sharesdk.onekeyshare.OnekeyShare). Written from
// the app's calls only; it is not the SDK's code. There are no share services here, so a share ends as
// cancelled: show() shares nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;

/** Takes what to share (title, text, links, image) and shows the share list. */
public class OnekeyShare {

    public void disableSSOWhenAuthorize() {
    }

    public void setSilent(boolean silent) {
    }

    public void setDialogMode() {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setText(String text) {
    }

    public void setUrl(String url) {
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    /** No platform can take the share, so it is cancelled at once and nothing is shown. */
    public void show(Context context) {
    }
}
