// Stand-in for MMKV's MMKVLogLevel (the stand-in MMKV does not log).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelInfo
}
