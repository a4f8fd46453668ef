package de.bradetor.mobil.commons.ui.permission;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import de.velvorio.ms.util.trampolin.recycler.SimpleItemAdapter;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;
import de.bradetor.mobil.commons.utils.PermissionHint;

import java.util.List;

/**
 * Lists the hints of the missing permissions; a hint is the same item when it names the same
 * permission, so a granted one animates out.
 */
public class PermissionAdapter<VM extends TrampolinViewModel> extends SimpleItemAdapter<VM, PermissionHint> {

    public PermissionAdapter(@NonNull VM viewModel, @NonNull ObservableField<List<PermissionHint>> permissionHints, @LayoutRes int itemLayoutResource) {
        super(viewModel, permissionHints, itemLayoutResource);
        setRelevantFieldsForDiff(PermissionHint::getName, PermissionHint::getExplanation, PermissionHint::getImage);
    }
}
