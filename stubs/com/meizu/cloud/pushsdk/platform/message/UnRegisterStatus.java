// Stand-in for the Meizu push SDK's UnRegisterStatus (the app's receiver takes it and ignores it).
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
}
