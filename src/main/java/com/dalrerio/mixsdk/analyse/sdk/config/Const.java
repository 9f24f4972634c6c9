package com.dalrerio.mixsdk.analyse.sdk.config;

public class Const {
    public static final String TAG = "EagleAnalyse";

    public static class AnalyseFile {
        /**
         * The SUID's copy in external storage, relative to its root.
         */
        public static final String Analyse_file = ".eagle/analyse_suid";
    }
}
