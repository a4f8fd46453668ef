/*
 * Builds TrampolinViewModel instances for ViewModelProvider by reflection, filling constructor
 * arguments from a Toothpick Scope and a Bundle given at construction. create checks the requested
 * class, then createViewModel first tries a public (Scope, NavArgs) constructor, feeding it the
 * result of the args type's static fromBundle. Otherwise it takes a public constructor whose first
 * parameter accepts a Scope and builds each later argument with parseParameter. That method picks
 * a reader by parameter type, and the reader looks up the key named in the parameter's Bundled*
 * annotation.
 */
package de.velvorio.ms.util.trampolin.args;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgs;

import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import toothpick.Scope;

public class MagicFactory implements ViewModelProvider.Factory {

	/**
	 * Passed as the first constructor argument on both creation paths.
	 */
	private final Scope scope;
	/**
	 * May be null; every reader then yields null, and for a primitive parameter that null makes
	 * the reflective constructor call fail.
	 */
	private final Bundle bundle;


	public MagicFactory(final Scope scope, final Bundle bundle) {
		this.scope = scope;
		this.bundle = bundle;
	}

	@Override
	public <T extends ViewModel> T create(final Class<T> modelClass) {
		// Classes other than TrampolinViewModel are rejected before any reflection runs.
		if (!TrampolinViewModel.class.isAssignableFrom(modelClass)) {
			throw new IllegalArgumentException("The model " + modelClass.getSimpleName() + " must be a TrampolinViewModel");
		}
		try {
			return createViewModel(modelClass);
		} catch (Throwable e) {
			// Runtime exceptions pass through unchanged; checked throwables are wrapped because
			// this override cannot declare them.
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e);
		}
	}

	// ---------------------------------------------------------------------------------------------
	// MAGIC ACTIONS START HERE



	private <T extends ViewModel> T createViewModel(Class<T> modelClass) throws Throwable {
		// A nav-args constructor wins over any other Scope-first constructor. If it is found but
		// creation returns null (no declared fromBundle, or an access failure), there is no
		// fallback and creation fails below.
		Constructor<T> navArgsConstructor = findConstructorWithScopeAndNavArgs(modelClass);
		if (navArgsConstructor != null) {
			T model = createViewModelWithNavArgs(navArgsConstructor);
			if (model == null) {
				throw new IllegalArgumentException("The model " + modelClass.getSimpleName() + " does not have a matching nav-args constructor");
			} else {
				return model;
			}
		} else {
			Constructor<T> constructor = findConstructorWithScopeAndParameters(modelClass);
			if (constructor == null) {
				throw new IllegalArgumentException("The model " + modelClass.getSimpleName() + " does not have a matching constructor");
			} else {
				try {
					// A null built for a primitive parameter makes newInstance throw
					// IllegalArgumentException, which is not caught here and leaves create
					// unchanged.
					return constructor.newInstance(parseParameters(constructor));
				} catch (InstantiationException e) {
					throw new RuntimeException(e);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				} catch (InvocationTargetException e) {
					if (e.getTargetException() == null) {
						throw new RuntimeException("Unkown error", e);
					} else {
						// Throws the model constructor's own failure rather than the reflection
						// wrapper.
						throw e.getTargetException();
					}
				}
			}
		}
	}

	/**
	 * Find a constructor with exactly two parameters.
	 * First parameter is the scope of type {@link Scope}.
	 * Second paramter is the args inheriting from type {@link NavArgs}.
	 */
	private <T extends ViewModel> Constructor<T> findConstructorWithScopeAndNavArgs(Class<T> modelClass) {
		// getConstructors returns only public constructors, so non-public ones are never
		// considered.
		Constructor<?>[] constructors = modelClass.getConstructors();


		nextConstructor:
		for (Constructor<?> constructor : constructors) {
			try {
				// Accepts Scope or a subtype in the first slot and any NavArgs type in the second;
				// for example a (Scope, String) constructor is skipped.
				if (constructor.getParameterTypes().length == 2) {
					if (Scope.class.isAssignableFrom(constructor.getParameterTypes()[0])) {
						if (NavArgs.class.isAssignableFrom(constructor.getParameterTypes()[1])) {
							return (Constructor<T>) constructor;
						} else {
							continue nextConstructor;
						}
					} else {
						continue nextConstructor;
					}
				} else {
					continue nextConstructor;
				}
			} catch (NoClassDefFoundError e) {
				// ignore -- this means a not used parameter could not be found
			}
		}
		return null;
	}

	/**
	 * Create a {@link TrampolinViewModel} from {@param constructor}.
	 * First parameter is the scope of type {@link Scope}.
	 * The second parameter is the args inheriting from type {@link NavArgs}.
	 *
	 * @param constructor The constructor for the model.
	 * @param <T>         The model to create.
	 * @return The model, or null if it could not be created
	 */
	private <T extends ViewModel> T createViewModelWithNavArgs(Constructor<T> constructor) {
		Object bundleArgs = null;
		try {
			// getDeclaredMethod finds only a fromBundle(Bundle) declared on the args class itself,
			// not an inherited one.
			Method fromBundleMethod = constructor
					.getParameterTypes()[1]
					.getDeclaredMethod("fromBundle", Bundle.class);

			// fromBundle is static, so it is invoked with a null receiver. A missing or
			// inaccessible fromBundle yields null; an exception thrown by fromBundle is rethrown.
			bundleArgs = fromBundleMethod.invoke(null, bundle);
		} catch (NoSuchMethodException
				| IllegalAccessException e) {
			return null;
		} catch (InvocationTargetException e) {
			throw unwrap(e);
		}

		try {

			// Exceptions thrown by the model constructor are rethrown here.
			return constructor.newInstance(scope, bundleArgs);
		} catch (InstantiationException
				| IllegalAccessException e) {
			return null;
		} catch (InvocationTargetException e) {
			throw unwrap(e);
		}
	}

	private static RuntimeException unwrap(InvocationTargetException e) {
		// A RuntimeException target is returned as is so callers can throw it unchanged; other
		// targets, Errors included, are wrapped, and a null target wraps the
		// InvocationTargetException itself.
		Throwable cause = e.getTargetException();
		if (cause instanceof RuntimeException) {
			return (RuntimeException) cause;
		}
		return new RuntimeException(cause == null ? e : cause);
	}

	/**
	 * Parse the arguments for the constructor of the {@link TrampolinViewModel} with magic!
	 *
	 * @param constructor The constructor of the viewmodel to create
	 * @return An array with the arguments for the constructor
	 */
	private Object[] parseParameters(Constructor<?> constructor) {
		// The array has one slot per parameter. findConstructorWithScopeAndParameters only returns
		// constructors with at least one parameter, so slot 0 exists for the scope. Example:
		// (Scope, int, String) gives [scope, parsed int, parsed String].
		Object[] params = new Object[constructor.getParameterTypes().length];

		params[0] = scope;

		for (int i = 1; i < constructor.getParameterTypes().length; i++) {
			params[i] = parseParameter(constructor.getParameterTypes()[i],
					constructor.getParameterAnnotations()[i]);
		}

		return params;

	}

	/**
	 * Try to parse a parameter of the {@link Constructor}.
	 * Missing values or annotations result in the parameter being null.
	 *
	 * @param paramClass      The class of the parameter
	 * @param paramAnnotation The annotations of the parameter
	 * @return The parameter of null of nothing could be extracted
	 */
	private Object parseParameter(Class<?> paramClass, Annotation[] paramAnnotation) {
		// Checks run in this order and the first match wins. Because is() tests assignability, any
		// subtype matches, so a concrete enum matches Enum and a Parcelable implementation matches
		// Parcelable. A type that matches nothing, such as Object, yields null.
		if (is(paramClass, boolean.class, Boolean.class)) {
			return parseBoolean(getAnnotation(paramAnnotation, BundledBoolean.class));
		}
		if (is(paramClass, int.class, Integer.class)) {
			return parseInt(getAnnotation(paramAnnotation, BundledInt.class));
		}
		if (is(paramClass, long.class, Long.class)) {
			return parseLong(getAnnotation(paramAnnotation, BundledLong.class));
		}
		if (is(paramClass, float.class, Float.class)) {
			return parseFloat(getAnnotation(paramAnnotation, BundledFloat.class));
		}
		if (is(paramClass, double.class, Double.class)) {
			return parseDouble(getAnnotation(paramAnnotation, BundledDouble.class));
		}
		if (is(paramClass, String.class)) {
			return parseString(getAnnotation(paramAnnotation, BundledString.class));
		}
		if (is(paramClass, Enum.class)) {
			return parseEnum((Class<? extends Enum>) paramClass,
					getAnnotation(paramAnnotation, BundledEnum.class));
		}
		if (is(paramClass, Parcelable.class)) {
			return parseParcelable(getAnnotation(paramAnnotation, BundledParcelable.class));
		}
		// An ArrayList parameter is decided by its annotation, tried in the order string, integer,
		// parcelable. Without one of these it falls through to null and never reaches the array
		// checks.
		if (is(paramClass, ArrayList.class)) {
			BundledStringList stringListAnnotation =
					getAnnotation(paramAnnotation, BundledStringList.class);
			BundledIntegerList integerListAnnotation =
					getAnnotation(paramAnnotation, BundledIntegerList.class);
			BundledParcelableList parcelableListAnnotation =
					getAnnotation(paramAnnotation, BundledParcelableList.class);
			if (stringListAnnotation != null) {
				return parseStringList(stringListAnnotation);
			}
			if (integerListAnnotation != null) {
				return parseIntegerList(integerListAnnotation);
			}
			if (parcelableListAnnotation != null) {
				return parseParcelableList(parcelableListAnnotation);
			}
		} else {
			// Primitive arrays match only their exact type; an array of a Parcelable
			// implementation matches Parcelable[] through array covariance, while Integer[]
			// matches nothing and yields null.
			if (is(paramClass, float[].class)) {
				return parseFloatArray(getAnnotation(paramAnnotation, BundledFloatArray.class));
			}
			if (is(paramClass, int[].class)) {
				return parseIntArray(getAnnotation(paramAnnotation, BundledIntArray.class));
			}
			if (is(paramClass, long[].class)) {
				return parseLongArray(getAnnotation(paramAnnotation, BundledLongArray.class));
			}
			if (is(paramClass, String[].class)) {
				return parseStringArray(getAnnotation(paramAnnotation, BundledStringArray.class));
			}
			if (is(paramClass, boolean[].class)) {
				return parseBooleanArray(getAnnotation(paramAnnotation, BundledBooleanArray.class));
			}
			if (is(paramClass, double[].class)) {
				return parseDoubleArray(getAnnotation(paramAnnotation, BundledDoubleArray.class));
			}
			if (is(paramClass, Parcelable[].class)) {
				return parseParcelableArray(getAnnotation(paramAnnotation, BundledParcelableArray.class));
			}
		}
		return null;
	}

	// ---------------------------------------------------------------------------------------------
	// parse values from bundle

	private Object parseBoolean(BundledBoolean annotation) {
		// Scalar readers fall back to the annotation's defaultValue when the key is absent or
		// holds another type. List and array readers return null for a missing key.
		if (annotation == null || bundle == null) {
			return null;
		}
		return bundle.getBoolean(annotation.key(), annotation.defaultValue());
	}

	private Object parseInt(BundledInt annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
		return bundle.getInt(annotation.key(), annotation.defaultValue());
	}


	private Object parseLong(BundledLong annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
		return bundle.getLong(annotation.key(), annotation.defaultValue());
	}

	private Object parseFloat(BundledFloat annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
		return bundle.getFloat(annotation.key(), annotation.defaultValue());
	}

	private Object parseDouble(BundledDouble annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
		return bundle.getDouble(annotation.key(), annotation.defaultValue());
	}

	private Object parseString(BundledString annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
		return bundle.getString(annotation.key(), annotation.defaultValue());
	}

	private Object parseStringList(BundledStringList annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
		return bundle.getStringArrayList(annotation.key());
	}

	private Object parseIntegerList(BundledIntegerList annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
		return bundle.getIntegerArrayList(annotation.key());
	}

	private Object parseParcelableList(BundledParcelableList annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
		return bundle.getParcelableArrayList(annotation.key());
	}

	private Object parseFloatArray(BundledFloatArray annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
		return bundle.getFloatArray(annotation.key());
	}

	private Object parseIntArray(BundledIntArray annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
		return bundle.getIntArray(annotation.key());
	}

	private Object parseLongArray(BundledLongArray annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
		return bundle.getLongArray(annotation.key());
	}

	private Object parseStringArray(BundledStringArray annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
		return bundle.getStringArray(annotation.key());
	}

	private Object parseBooleanArray(BundledBooleanArray annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
		return bundle.getBooleanArray(annotation.key());
	}

	private Object parseDoubleArray(BundledDoubleArray annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
		return bundle.getDoubleArray(annotation.key());
	}

	private Object parseParcelableArray(BundledParcelableArray annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
		return bundle.getParcelableArray(annotation.key());
	}

	private Object parseEnum(Class<? extends Enum> clazz, BundledEnum annotation) {
		try {
			// With a null bundle the name is null and the result is null; a missing key yields the
			// annotation's defaultValue.
			String enumName = bundle == null
					? null
					: bundle.getString(annotation.key(), annotation.defaultValue());


			if (enumName == null) {
				return null;
			}

			if (annotation == null) {
				return null;
			}

			// Needs the exact constant name as stored by BundleBuilder; an unknown name throws
			// IllegalArgumentException, caught below and turned into null.
			return Enum.valueOf(clazz, enumName);

		} catch (NullPointerException|IllegalArgumentException ex) {
			return null;
		}
	}

	private Object parseParcelable(BundledParcelable annotation) {
		if (annotation == null || bundle == null) {
			return null;
		}
		return bundle.getParcelable(annotation.key());
	}


	// ---------------------------------------------------------------------------------------------
	// Utilities


	private <T extends Annotation> T getAnnotation(Annotation[] annotations, Class<T> clazz) {
		// Returns the first annotation that is an instance of clazz, or null when the parameter
		// has none, which the readers treat as "not bundled".
		for (Annotation annotation : annotations) {
			if (clazz.isInstance(annotation)) {
				return (T) annotation;
			}
		}
		return null;
	}

	/**
	 * Return true, if {@param actual} is any of the classes {@param expected}.
	 */
	private boolean is(Class<?> actual, Class<?>... expected) {
		for (Class<?> clazz : expected) {
			// Matches when actual equals or extends an expected class. Primitive and boxed classes
			// are listed separately because neither is assignable from the other; for example
			// is(int.class, int.class, Integer.class) is true through the first entry.
			if (clazz.isAssignableFrom(actual)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Find the first matching constructor for the {@link TrampolinViewModel}.
	 *
	 * @return The matching constructor of null, if none could be found
	 */
	private <T extends ViewModel> Constructor<T> findConstructorWithScopeAndParameters(Class<T> modelClass) {
		Constructor<?>[] constructors = modelClass.getConstructors();

		// Returns the first public constructor whose first parameter accepts a Scope.
		// getConstructors returns constructors in no particular order, so with several candidates
		// the choice is not fixed. Later parameters are not checked here; parseParameter fills
		// them in or leaves them null.
		for (Constructor<?> constructor : constructors) {
			if (constructor.getParameterTypes().length > 0) {
				if (Scope.class.isAssignableFrom(constructor.getParameterTypes()[0])) {
					return (Constructor<T>) constructor;
				}
			}
		}
		return null;
	}
}
