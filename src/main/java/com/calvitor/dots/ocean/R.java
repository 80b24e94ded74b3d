package com.calvitor.dots.ocean;

public final class R {

    public static final class string {
        public static final int app_name = 2130968581;

        private string() {
        }
    }

    private R() {
    }
}
