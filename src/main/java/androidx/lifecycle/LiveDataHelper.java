package androidx.lifecycle;

/**
 * Part of trampolin: lies in the package of LiveData to read its package-private version counter,
 * which AggregatedLiveData uses to tell a new value from a redelivered one.
 */
public class LiveDataHelper {

    private LiveDataHelper() {
    }

    public static int START_VERSION() {
        return LiveData.START_VERSION;
    }

    public static int getVersion(LiveData<?> liveData) {
        return liveData.getVersion();
    }
}
