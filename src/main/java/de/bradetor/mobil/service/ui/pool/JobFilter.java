package de.bradetor.mobil.service.ui.pool;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

/**
 * Narrows the pool to the jobs at one address location (a map marker shared by several jobs);
 * label is what the list shows for it.
 */
public class JobFilter {
    public final String label;
    public final LatLng criteria;

    public JobFilter(String label, LatLng criteria) {
        this.label = label;
        this.criteria = criteria;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof JobFilter)) return false;
        JobFilter other = (JobFilter) o;
        return Objects.equals(label, other.label) && Objects.equals(criteria, other.criteria);
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, criteria);
    }
}
