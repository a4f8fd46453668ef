/*
 * Stand-in for the Zebra EMDK (com.symbol.emdk), because no package registry serves it.
 * Only the members Blitzdings calls; no scanner hardware is driven.
 */
package com.symbol.emdk.barcode;

/**
 * Scanner settings; the stand-in keeps them and decodes by nothing.
 */
public class ScannerConfig {

    public enum AimType {TRIGGER, CONTINUOUS_READ}

    public static class AimSpecific {
        public AimType aimType = AimType.TRIGGER;
    }

    public static class ReaderSpecific {
        public AimSpecific cameraSpecific = new AimSpecific();
        public AimSpecific imagerSpecific = new AimSpecific();
        public AimSpecific laserSpecific = new AimSpecific();
    }

    public static class ReaderParams {
        public ReaderSpecific readerSpecific = new ReaderSpecific();
    }

    public static class Decoder {
        /**
         * Every decoder starts enabled here, while on Zebra devices many symbologies, postal codes
         * among them, are off by default.
         */
        public boolean enabled = true;
    }

    public static class DecoderParams {
        public Decoder ean8 = new Decoder(), ean13 = new Decoder(), code39 = new Decoder(), code128 = new Decoder(),
                qrCode = new Decoder(), dataMatrix = new Decoder(), australianPostal = new Decoder(), aztec = new Decoder(),
                canadianPostal = new Decoder(), chinese2of5 = new Decoder(), codaBar = new Decoder(), code11 = new Decoder(),
                code93 = new Decoder(), compositeAB = new Decoder(), compositeC = new Decoder(), d2of5 = new Decoder(),
                dutchPostal = new Decoder(), gs1Databar = new Decoder(), gs1DatabarLim = new Decoder(),
                gs1DatabarExp = new Decoder(), i2of5 = new Decoder(), japanesePostal = new Decoder(),
                korean3of5 = new Decoder(), matrix2of5 = new Decoder(), maxiCode = new Decoder(), microPDF = new Decoder(),
                microQR = new Decoder(), msi = new Decoder(), pdf417 = new Decoder(), signature = new Decoder(),
                tlc39 = new Decoder(), triOptic39 = new Decoder(), ukPostal = new Decoder(), upca = new Decoder(),
                upce0 = new Decoder(), upce1 = new Decoder(), us4StateFics = new Decoder(), us4State = new Decoder(),
                usPlanet = new Decoder(), usPostNet = new Decoder(), webCode = new Decoder(), mailMark = new Decoder(),
                hanXin = new Decoder();
    }

    public ReaderParams readerParams = new ReaderParams();
    public DecoderParams decoderParams = new DecoderParams();
}
