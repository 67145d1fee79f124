// Stand-in for the Facebook Audience Network SDK, which is not served: an ad that its listeners name.
package com.facebook.ads;

public interface Ad {
}
