package de.velvorio.ms.util.blitzdings.services.nfc;

public final class R {
	private R() {} // prevent accidental instantiation
}
