package de.velvorio.ms.util.blitzdings.services.seuic;

public final class R {
	private R() {} // prevent accidental instantiation
}
