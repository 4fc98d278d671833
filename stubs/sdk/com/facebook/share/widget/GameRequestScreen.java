/* Stand-in for the Facebook SDK's game request screen: it sends the request it is shown. */
package com.facebook.share.widget;

import com.facebook.FacebookScreen;

public class GameRequestScreen extends FacebookScreen {
}
