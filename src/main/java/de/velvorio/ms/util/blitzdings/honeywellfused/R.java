package de.velvorio.ms.util.blitzdings.honeywellfused;

public final class R {
    private R() {}

    public final static class drawable{
        public final static int ic_launcher=0x7f080150;
        public final static int barcode_example_icon = 0x7f08007d;

        private drawable() {}
    }
    public final static class string{
        public final static int app_name = 0x7f12003d;

        private string() {}
    }
}
