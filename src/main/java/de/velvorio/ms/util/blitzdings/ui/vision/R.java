package de.velvorio.ms.util.blitzdings.ui.vision;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int ic_close_white_24dp = 2131231000;

        private drawable() {}
    }

    public static final class id {
        public static final int root = 2131362751;

        public static final int blitzdings_appbar = 2131361956;
        public static final int blitzdings_cameraSourcePreview = 2131361957;
        public static final int blitzdings_frame = 2131361958;
        public static final int blitzdings_frame_container = 2131361959;
        public static final int blitzdings_graphicOverlay = 2131361960;
        public static final int blitzdings_toolbar = 2131361961;

        public static final int chk_barcode = 2131362081;
        public static final int rcv_barcodes = 2131362718;
        public static final int txt_barcode = 2131363055;

        private id() {}
    }

    public static final class layout {
        public static final int blitzdings_vision = 2131558473;

        public static final int fragment_barcode_settings = 2131558526;
        public static final int item_blitzdings_barcode = 2131558578;

        private layout() {}
    }

    public static final class string {
        public static final int blitzdings_missing_vision_library = 2131886177;
        public static final int blitzdings_missing_vision_library_low_storage = 2131886178;
        public static final int blitzdings_no_camera = 2131886179;
        public static final int blitzdings_no_play_services = 2131886180;
        public static final int blitzdings_tap_to_focus_not_supported = 2131886181;

        private string() {}
    }
}
