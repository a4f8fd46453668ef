package de.bradetor.mobil.service.ui.documents.data;

import de.bradetor.mobil.service.data.DataContract;

/**
 * List item for one document of a job, with what its row needs: name, description, the content
 * id of its file, whether it was added on the device, whether deleting is enabled and whether it
 * is marked for deletion, and the state of its job.
 */
public class DocumentData extends BaseData {
    private final String name;
    private final String description;
    private final String contentID;
    private final long id;
    private final boolean clientSide;
    private boolean deletionEnabled;
    private boolean checked;
    private final DataContract.Job.State jobState;

    public DocumentData(String name, String description, String contentID, long id, boolean clientSide,
                        boolean deletionEnabled, boolean checked, DataContract.Job.State jobState) {
        this.name = name;
        this.description = description;
        this.contentID = contentID;
        this.id = id;
        this.clientSide = clientSide;
        this.deletionEnabled = deletionEnabled;
        this.checked = checked;
        this.jobState = jobState;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getContentID() {
        return contentID;
    }

    public long getId() {
        return id;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public boolean isDeletionEnabled() {
        return deletionEnabled;
    }

    public void setDeletionEnabled(boolean deletionEnabled) {
        this.deletionEnabled = deletionEnabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public DataContract.Job.State getJobState() {
        return jobState;
    }

    @Override
    public int getViewType() {
        return DOCUMENT;
    }
}
