/*
 * Collects typed key-value pairs into one Android Bundle through chained calls, each putting a
 * value and returning this cast to BUILDER so that a subclass's own methods stay reachable in the
 * chain. One Bundle is created per builder and handed out by getBundle. MagicFactory reads values
 * of these same kinds back by annotation key.
 */
package de.velvorio.ms.util.trampolin.args;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

public class BundleBuilder<BUILDER extends BundleBuilder> {

	/**
	 * Created once in the constructor; every with call writes into this same instance.
	 */
	private final Bundle bundle;

	public BundleBuilder() {
		bundle = new Bundle();
	}

	public Bundle getBundle() {
		// Returns the builder's own Bundle rather than a copy, so later with calls still change a
		// bundle that was already handed out.
		return bundle;
	}

	public BUILDER with(final String key, final boolean value) {
		// Bundle replaces an existing mapping, so putting the same key twice keeps only the last
		// value, whatever its type.
		bundle.putBoolean(key, value);
		return (BUILDER) this;
	}

	public BUILDER with(final String key, final int value) {
		bundle.putInt(key, value);
		return (BUILDER) this;
	}

	public BUILDER with(final String key, final long value) {
		bundle.putLong(key, value);
		return (BUILDER) this;
	}

	public BUILDER with(final String key, final float value) {
		bundle.putFloat(key, value);
		return (BUILDER) this;
	}

	public BUILDER with(final String key, final double value) {
		bundle.putDouble(key, value);
		return (BUILDER) this;
	}

	public BUILDER with(final String key, final String value) {
		bundle.putString(key, value);
		return (BUILDER) this;
	}

	public BUILDER with(final String key, final Enum<?> value) {
		// Stores the constant's name, so reading it back needs Enum.valueOf with the same enum
		// type, as MagicFactory.parseEnum does; a null enum stores a null string.
		bundle.putString(key, value == null ? null : value.name());
		return (BUILDER) this;
	}

	public BUILDER with(final String key, final Parcelable value) {
		bundle.putParcelable(key, value);
		return (BUILDER) this;
	}

	public BUILDER withStringList(final String key, final ArrayList<String> value) {
		bundle.putStringArrayList(key, value);
		return (BUILDER) this;
	}

	public BUILDER withIntList(final String key, final ArrayList<Integer> value) {
		bundle.putIntegerArrayList(key, value);
		return (BUILDER) this;
	}

	public BUILDER withParcelableList(final String key, final ArrayList<? extends Parcelable> value) {
		bundle.putParcelableArrayList(key, value);
		return (BUILDER) this;
	}

	public BUILDER with(final String key, float[] value) {
		bundle.putFloatArray(key, value);
		return (BUILDER) this;
	}

	public BUILDER with(final String key, int[] value) {
		bundle.putIntArray(key, value);
		return (BUILDER) this;
	}

	public BUILDER with(final String key, long[] value) {
		bundle.putLongArray(key, value);
		return (BUILDER) this;
	}

	public BUILDER with(final String key, String[] value) {
		bundle.putStringArray(key, value);
		return (BUILDER) this;
	}

	public BUILDER with(final String key, boolean[] value) {
		bundle.putBooleanArray(key, value);
		return (BUILDER) this;
	}

	public BUILDER with(final String key, double[] value) {
		bundle.putDoubleArray(key, value);
		return (BUILDER) this;
	}

	public BUILDER with(final String key, Parcelable[] value) {
		bundle.putParcelableArray(key, value);
		return (BUILDER) this;
	}
}
