package tornezo.android.library.crossview;

public final class R {
    private R() {}

    public static final class attr {
        public static final int lineColor = 0x7f04025e;

        private attr() {}
    }

    public static final class string {
        public static final int app_name = 0x7f1101e9;

        private string() {}
    }

    public static final class styleable {
        public static final int CrossView_lineColor = 0;
        public static final int[] CrossView = { 0x7f04025e };

        private styleable() {}
    }
}
