// Stand-in for the Meizu push SDK's PushSwitchStatus (the app's receiver takes it and ignores it).
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
}
