/*
 * Stores one change as a server id plus a single int that packs the change type ordinal into the
 * low two bits and the subject ordinal above them, and turns it to and from a comma-separated
 * line.
 */
package de.bradetor.mobil.commons.sync.changesets;

import java.util.Objects;

/**
 * Eine einzelne Änderung
 * @param <ChangeSubject> Enum, das angibt, was geändert wurde
 * @deprecated veraltete Implementierung
 */
@Deprecated
public class LegacyChange<ChangeSubject extends Enum>
{
    private final String serverId;
    private final int typeAndSubject;

    public LegacyChange(ChangeSubject subject, String serverId, ChangeType type)
    {
        this.serverId = serverId;
        // Example: subject ordinal 3 and type ordinal 1 give (3 << 2) | 1 = 13; a type ordinal of
        // 4 or more would spill into the subject bits.
        typeAndSubject = (subject.ordinal() << 2) | (type.ordinal());
    }

    public LegacyChange(String line)
    {
        String[] parts = line.split(",");
        // Expects the "packed,serverId" form that getAsCSVLine writes.
        typeAndSubject = Integer.valueOf(parts[0]);
        this.serverId = parts[1];
    }

    public String getAsCSVLine()
    {
        return Integer.toString(typeAndSubject) + "," + serverId;
    }

    public String getServerId()
    {
        return serverId;
    }

    public ChangeType getType()
    {
        return ChangeType.values()[typeAndSubject & 3];
    }

    public ChangeSubject getSubject(ChangeSubject[] changeSubjects)
    {
        // Shifting right by two drops the type bits, so 13 gives subject index 3.
        return changeSubjects[typeAndSubject >> 2];
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LegacyChange<?> that = (LegacyChange<?>) o;
        return typeAndSubject == that.typeAndSubject && Objects.equals(serverId, that.serverId);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(serverId, typeAndSubject);
    }
}
