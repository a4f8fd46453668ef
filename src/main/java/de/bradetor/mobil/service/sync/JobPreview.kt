/*
 * JobPreview holds a work-order summary for list display and can be passed between Android
 * components as a Parcelable. It is built by one of four factories: a REST service-order model, a
 * REST open-order preview model, a SOAP object, or a stored JobWrapper. The network factories
 * replace missing text with empty strings. When no coordinates arrive, they geocode street plus
 * city. Equality and hashing use only serverId, so two previews of the same order match even when
 * their other fields differ. writeToParcel and CREATOR pass values by position, so their field
 * order must stay identical to each other and to the constructor.
 */
package de.bradetor.mobil.service.sync

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo

import com.google.android.gms.maps.model.LatLng

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.PropertyInfo
import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject
import de.bradetor.mobil.service.data.wrapper.JobWrapper
import de.bradetor.mobil.service.network.dto.OffenerServiceAuftragPreviewRESTModel
import de.bradetor.mobil.service.network.dto.ServiceAuftragRESTModel

import java.util.Date

import org.joda.time.DateTime

/**
 * Room maps serverId to column arbeitsauftraege_uuid and isChecked to column checked; the other
 * properties use their own names as columns. None of the factories below sets isChecked, so it
 * stays false unless a parcel restores it.
 */
data class JobPreview(@ColumnInfo(name = "arbeitsauftraege_uuid") var serverId: String? = null,
                      var number: String? = null,
                      var descp: String? = null,
                      var note: String? = null,
                      var addressName: String? = null,
                      var addressAddon: String? = null,
                      var addressStreet: String? = null,
                      var addressCity: String? = null,
                      var addressPhone: String? = null,
                      var addressMobile: String? = null,
                      var addressMail: String? = null,
                      var addressLocation: LatLng? = null,
                      var mechanicName: String? = null,
                      var departmentId: String? = null,
                      var departmentTitle: String? = null,
                      var priority: PriorityPreview? = null,
                      var begin: Date? = null,
                      var finish: Date? = null,
                      var latestCompletion: Date? = null,
                      var isContractService: Boolean = false,
                      var partnerName: String? = null,
                      var projectNumber: String? = null,
                      var projectNumbers: String? = null,
                      var projectTitles: String? = null,
                      var unitTitle: String? = null,
                      var objectPath: String? = null,
                      var levelNumber: String? = null,
                      var kalkZeit: String? = null,
                      @ColumnInfo(name = "checked") var isChecked: Boolean = false) : Parcelable {

    // Only serverId is compared, so a preview refreshed from the server equals its older copy in
    // lists and sets. Two previews that both have a null serverId also compare equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime class must match exactly, not just be assignable, so a JobPreview never
        // equals an object of another type.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as JobPreview
        return serverId == that.serverId
    }

    // Agrees with equals: previews with the same serverId hash alike, and a null serverId hashes
    // to 0.
    override fun hashCode(): Int = serverId?.hashCode() ?: 0

    // Writes 29 values in constructor order. Adding, removing or reordering a property needs the
    // same change in createFromParcel, or every later value is read into the wrong field.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(serverId)
        dest.writeString(number)
        dest.writeString(descp)
        dest.writeString(note)
        dest.writeString(addressName)
        dest.writeString(addressAddon)
        dest.writeString(addressStreet)
        dest.writeString(addressCity)
        dest.writeString(addressPhone)
        dest.writeString(addressMobile)
        dest.writeString(addressMail)
        // writeParcelable records a null marker when the value is absent, so a missing location or
        // priority round-trips as null.
        dest.writeParcelable(addressLocation, flags)
        dest.writeString(mechanicName)
        dest.writeString(departmentId)
        dest.writeString(departmentTitle)
        dest.writeParcelable(priority, flags)
        // Dates go through Java serialization; writeSerializable also accepts null.
        dest.writeSerializable(begin)
        dest.writeSerializable(finish)
        dest.writeSerializable(latestCompletion)
        // Parcel has no boolean writer used here, so true is written as 1 and false as 0; the
        // reader maps any non-zero value back to true.
        dest.writeInt(if (isContractService) 1 else 0)
        dest.writeString(partnerName)
        dest.writeString(projectNumber)
        dest.writeString(projectNumbers)
        dest.writeString(projectTitles)
        dest.writeString(unitTitle)
        dest.writeString(objectPath)
        dest.writeString(levelNumber)
        dest.writeString(kalkZeit)
        dest.writeInt(if (isChecked) 1 else 0)
    }

    // Returns 0 because none of the written values carries a file descriptor.
    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<JobPreview> = object : Parcelable.Creator<JobPreview> {
            // Reads values strictly in the order writeToParcel wrote them and passes them
            // positionally to the constructor. The casts on readSerializable accept null for dates
            // that were written as null.
            override fun createFromParcel(parcel: Parcel): JobPreview {
                return JobPreview(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readParcelable<LatLng>(JobPreview::class.java.classLoader),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readParcelable<PriorityPreview>(JobPreview::class.java.classLoader),
                        parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0)
            }

            // The array starts with all slots null; the framework fills it.
            override fun newArray(size: Int): Array<JobPreview?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns null only when auftrag is null. Otherwise most text fields get "" in place of
         * null. Missing dates become the current time, so begin, finish and latestCompletion are
         * never null here. projectNumbers, projectTitles, objectPath, levelNumber and kalkZeit are
         * copied as they are and may stay null.
         */
        @JvmStatic
        fun fromRestModel(
                auftrag: ServiceAuftragRESTModel?,
                departments: Map<String, String>,
                priorities: Map<String, PriorityPreview>,
                monteurName: String?,
                geocoder: CachedGeocoder): JobPreview? {
            if (auftrag == null) {
                return null
            } else {
                val result = JobPreview()
                result.serverId = auftrag.uuid ?: ""
                result.number = auftrag.auftragsNummer ?: ""
                result.descp = auftrag.beschreibung ?: ""
                result.note = auftrag.bemerkung ?: ""
                result.addressName = auftrag.einsatzort?.name ?: ""
                result.addressAddon = auftrag.einsatzort?.anschriftZusatz ?: ""
                result.addressStreet = auftrag.einsatzort?.strasse ?: ""
                result.addressCity = auftrag.einsatzort?.ort ?: ""
                result.addressPhone = auftrag.einsatzort?.festnetzNummer ?: ""
                result.addressMobile = auftrag.einsatzort?.mobilNummer ?: ""
                result.addressMail = auftrag.einsatzort?.email ?: ""
                // let runs even when einsatzort or standort is null, and the lambda checks for
                // that. A coordinate is built only when both latitude and longitude are present;
                // for example, latitude 52.5 with no longitude gives null and leads to geocoding.
                result.addressLocation = auftrag.einsatzort?.standort.let {
                    e -> if (e != null && e.latitude != null && e.longitude != null) LatLng(e.latitude!!, e.longitude!!) else null }
                if (result.addressLocation == null) {
                    // The geocoder query is street, one space, city. For example, street
                    // "Hauptstr. 1" and city "Berlin" give "Hauptstr. 1 Berlin". With both fields
                    // empty the query is a single space.
                    result.addressLocation = geocoder.getLocation(result.addressStreet + " " + result.addressCity)
                }
                // The mechanic name comes from the caller, not from the model.
                result.mechanicName = monteurName
                result.departmentId = auftrag.fachbereichID ?: ""
                // The title is looked up with the raw fachbereichID, while departmentId stores ""
                // in place of null. An id missing from the map gives "".
                result.departmentTitle = departments.get(auftrag.fachbereichID) ?: ""
                // An unknown or absent priority id leaves priority null.
                result.priority = priorities.get(auftrag.prioritaetID)
                // The fallback time is taken at conversion time, so a job without a planned time
                // looks as if it were scheduled at the moment of sync.
                result.begin = auftrag.planzeit?.toDate() ?: DateTime.now().toDate()
                result.finish = auftrag.bisPlanzeit?.toDate() ?: DateTime.now().toDate()
                result.latestCompletion = auftrag.spaetesterAusfuehrZeitpunkt?.toDate() ?: DateTime.now().toDate()
                result.isContractService = auftrag.isVertragsLeistung ?: false
                result.partnerName = auftrag.partner?.name ?: ""
                // This factory uses the numeric projektNummer turned into text; the preview
                // factory uses the alphanumeric number instead.
                result.projectNumber = auftrag.projektNummer?.toString() ?: ""
                // Project numbers are joined with ", "; for example, projects numbered "P1" and
                // "P2" give "P1, P2". A null project list leaves the field null, not "".
                result.projectNumbers = auftrag.projekte?.joinToString(separator = ", ") { model -> model.nummer }
                result.projectTitles = auftrag.projekte?.joinToString(separator = ", ") { model -> model.bezeichnung }
                result.unitTitle = auftrag.struktur?.bezeichnung ?: ""
                result.objectPath = auftrag.objektPfad
                result.levelNumber = auftrag.ebenenNummer
                result.kalkZeit = auftrag.kalkZeit
                return result
            }
        }

        fun fromPreviewRestModel(
                auftrag: OffenerServiceAuftragPreviewRESTModel,
                departments: Map<String, String>,
                priorities: Map<String, PriorityPreview>,
                monteurName: String?,
                geocoder: CachedGeocoder): JobPreview {
            val result = JobPreview()
            result.serverId = auftrag.uuid ?: ""
            result.number = auftrag.auftragsNummer ?: ""
            result.descp = auftrag.beschreibung ?: ""
            result.note = auftrag.bemerkung ?: ""
            result.addressName = auftrag.einsatzort?.name ?: ""
            result.addressAddon = auftrag.einsatzort?.anschriftZusatz ?: ""
            result.addressStreet = auftrag.einsatzort?.strasse ?: ""
            result.addressCity = auftrag.einsatzort?.ort ?: ""
            result.addressPhone = auftrag.einsatzort?.festnetzNummer ?: ""
            result.addressMobile = auftrag.einsatzort?.mobilNummer ?: ""
            result.addressMail = auftrag.einsatzort?.email ?: ""
            result.addressLocation = auftrag.einsatzort?.standort.let {
                e -> if (e != null && e.latitude != null && e.longitude != null) LatLng(e.latitude!!, e.longitude!!) else null }
            if (result.addressLocation == null) {
                result.addressLocation = geocoder.getLocation(result.addressStreet + " " + result.addressCity)
            }
            result.mechanicName = monteurName
            result.departmentId = auftrag.fachbereichID ?: ""
            result.departmentTitle = departments.get(auftrag.fachbereichID) ?: ""
            result.priority = priorities.get(auftrag.prioritaetID)
            result.begin = auftrag.planzeit?.toDate() ?: DateTime.now().toDate()
            result.finish = auftrag.bisPlanzeit?.toDate() ?: DateTime.now().toDate()
            result.latestCompletion = auftrag.spaetesterAusfuehrZeitpunkt?.toDate() ?: DateTime.now().toDate()
            result.isContractService = auftrag.isVertragsLeistung ?: false
            result.partnerName = auftrag.kundenName ?: ""
            result.projectNumber = auftrag.alphaNumericProjektNummer ?: ""
            result.projectNumbers = auftrag.projekte?.joinToString(separator = ", ") { model -> model.nummer }
            result.projectTitles = auftrag.projekte?.joinToString(separator = ", ") { model -> model.bezeichnung }
            result.unitTitle = auftrag.bezeichnungWartbareEinheit ?: ""
            result.objectPath = auftrag.objektPfad
            result.levelNumber = auftrag.ebenenNummer
            result.kalkZeit = auftrag.kalkZeit
            return result
        }

        /**
         * Each primitive property is read by name through get, with "" as the default. serverId
         * comes from the SOAP property stoerungID. Unlike the REST factories, it takes the
         * mechanic name from the payload and leaves objectPath, levelNumber and kalkZeit null.
         */
        @JvmStatic
        fun fromSoap(
                source: SoapObject,
                geocoder: CachedGeocoder,
                departments: HashMap<String, String>,
                priorities: HashMap<String, PriorityPreview>): JobPreview {
            val result = JobPreview()
            result.serverId = JobPreview.get(source, "stoerungID", "")
            result.number = JobPreview.get(source, "auftragsNummer", "")
            result.descp = JobPreview.get(source, "beschreibung", "")
            result.note = JobPreview.get(source, "bemerkung", "")
            result.departmentId = JobPreview.get(source, "fachbereichID", "")
            // departmentId is never null here because get falls back to "", so the lookup key is
            // always a string. An unknown id yields "".
            result.departmentTitle = if (departments.containsKey(result.departmentId))
                departments[result.departmentId]
            else
                ""
            // The priority id is read twice, once for the check and once for the lookup. An id
            // missing from the map leaves priority null.
            result.priority = if (priorities.containsKey(JobPreview.get(source, "prioritaetID", "")))
                priorities[JobPreview.get(source, "prioritaetID", "")]
            else
                null

            // Without an einsatzort property, every address string is "" and the location stays
            // null, with no geocoding. When it is present, its value is cast to SoapObject, and
            // any other type throws ClassCastException.
            if (source.hasProperty("einsatzort")) {
                val einsatzort = source.getProperty("einsatzort") as SoapObject
                result.addressName = JobPreview.get(einsatzort, "name", "")
                result.addressAddon = JobPreview.get(einsatzort, "anschriftZusatz", "")
                result.addressStreet = JobPreview.get(einsatzort, "strasse", "")
                result.addressCity = JobPreview.get(einsatzort, "ort", "")
                result.addressPhone = JobPreview.get(einsatzort, "festnetzNummer", "")
                result.addressMobile = JobPreview.get(einsatzort, "mobilNummer", "")
                result.addressMail = JobPreview.get(einsatzort, "email", "")
                if (einsatzort.hasProperty("standort")) {
                    val standort = einsatzort.getProperty("standort") as SoapObject
                    val lat = standort.getPrimitivePropertySafelyAsString("latitude")
                    val lon = standort.getPrimitivePropertySafelyAsString("longitude")
                    if (lat != null && lon != null) {
                        try {
                            result.addressLocation = LatLng(lat.toDouble(), lon.toDouble())
                        } catch (e: NumberFormatException) {
                            result.addressLocation = null
                        }

                    } else {
                        result.addressLocation = null
                    }
                } else {
                    result.addressLocation = null
                }
                // Geocoding happens only inside this branch, so it needs an einsatzort but no
                // standort.
                if (result.addressLocation == null) {
                    result.addressLocation = geocoder.getLocation(result.addressStreet + " " + result.addressCity)
                }
            } else {
                result.addressName = ""
                result.addressAddon = ""
                result.addressStreet = ""
                result.addressCity = ""
                result.addressPhone = ""
                result.addressMobile = ""
                result.addressMail = ""
                result.addressLocation = null
            }

            result.mechanicName = JobPreview.get(source, "nameMonteur", "")
            // begin and finish are always run through the converter even when the property is
            // absent, while latestCompletion becomes null when its property is missing.
            result.begin = JobPreview.getDatetime(source, "planzeit")
            result.finish = JobPreview.getDatetime(source, "bisPlanzeit")
            result.latestCompletion = if (source.hasProperty("spaetesterAusfuehrZeitpunkt"))
                JobPreview.getDatetime(source, "spaetesterAusfuehrZeitpunkt")
            else
                null

            // Only the exact text "true" counts as a contract service; "True", "1" or a missing
            // property all give false.
            result.isContractService = JobPreview.get(source, "vertragsLeistung", "") == "true"
            result.partnerName = JobPreview.get(source, "kundenName", "")
            result.projectNumber = JobPreview.get(source, "alphaNumericProjektNummer", "")
            // Without any projekte property, projectNumbers and projectTitles stay null instead of
            // "".
            if (source.hasProperty("projekte")) {
                result.projectNumbers = handleProjects(source)
                result.projectTitles = handleProjectTitles(source)
            }
            result.unitTitle = JobPreview.get(source, "bezeichnungWartbareEinheit", "")

            return result
        }

        /**
         * A SOAP object can carry the projekte property several times, so the loop visits every
         * property index. It refills one shared PropertyInfo to read each name and collects the
         * nummer of every match. The separator turns on only after something non-empty has been
         * appended, so leading empty numbers add no leading comma. For example, numbers "", "A",
         * "B" give "A, B"; an empty value after a non-empty one still adds ", ", so "A", "" gives
         * "A, ".
         */
        private fun handleProjects(source: SoapObject): String {
            val propertyInfo = PropertyInfo()
            var sep = ""
            val sb = StringBuilder()
            val len = source.getPropertyCount()
            var i = 0
            while (i < len) {
                source.getPropertyInfo(i, propertyInfo)
                if ("projekte" == propertyInfo.name) {
                    val projectObject = source.getProperty(i) as SoapObject
                    sb.append(sep + JobPreview.get(projectObject, "nummer", ""))
                    if (sb.length > 0) {
                        sep = ", "
                    }
                }
                i++
            }
            return sb.toString()
        }

        /**
         * Same loop as handleProjects but collects bezeichnung. The two strings are built
         * separately, so one list's empty entries do not shift the other.
         */
        private fun handleProjectTitles(source: SoapObject): String {
            val propertyInfo = PropertyInfo()
            var sep = ""
            val sb = StringBuilder()
            val len = source.getPropertyCount()
            var i = 0
            while (i < len) {
                source.getPropertyInfo(i, propertyInfo)
                if ("projekte" == propertyInfo.name) {
                    val projectObject = source.getProperty(i) as SoapObject
                    sb.append(sep + JobPreview.get(projectObject, "bezeichnung", ""))
                    if (sb.length > 0) {
                        sep = ", "
                    }
                }
                i++
            }
            return sb.toString()
        }

        /**
         * Returns defaultValue whenever the property lookup yields null, so callers always get a
         * non-null string.
         */
        private fun get(obj: SoapObject, propName: String, defaultValue: String): String {
            return obj.getPrimitivePropertySafelyAsString(propName) ?: defaultValue
        }

        /**
         * Date(long) takes milliseconds since the epoch, so the converter's result is used as a
         * millisecond timestamp. A missing property passes the default "" to the converter, and
         * the converter decides what that becomes.
         */
        private fun getDatetime(obj: SoapObject, propName: String): Date {
            return Date(Converters.convertDatetime(JobPreview.get(obj, propName, "")))
        }

        /**
         * Copies stored values one to one. The note comes from serverNote, and the priority is
         * rebuilt from the wrapper through a PriorityPreview constructor. departmentId is set to
         * "" because it is not taken from the wrapper, so only departmentTitle carries the
         * department. No geocoding or time fallback applies, so stored nulls stay null.
         */
        @JvmStatic
        fun fromDatabase(jobWrapper: JobWrapper): JobPreview {
            val result = JobPreview()
            result.serverId = jobWrapper.serverId
            result.number = jobWrapper.number
            result.descp = jobWrapper.descp
            result.note = jobWrapper.serverNote
            result.addressName = jobWrapper.addressName
            result.addressAddon = jobWrapper.addressAddon
            result.addressStreet = jobWrapper.addressStreet
            result.addressCity = jobWrapper.addressCity
            result.addressPhone = jobWrapper.addressPhone
            result.addressMobile = jobWrapper.addressMobile
            result.addressMail = jobWrapper.addressMail
            result.addressLocation = jobWrapper.location
            result.mechanicName = jobWrapper.technicanName
            result.departmentId = ""
            result.departmentTitle = jobWrapper.departmentTitle
            result.priority = PriorityPreview(jobWrapper)
            result.begin = jobWrapper.beginDate
            result.finish = jobWrapper.finishDate
            result.latestCompletion = jobWrapper.latestCompletionDate
            result.isContractService = jobWrapper.isContractService
            result.partnerName = jobWrapper.partnerName
            result.projectNumber = jobWrapper.projectNumber
            result.projectNumbers = jobWrapper.projectNumbers
            result.projectTitles = jobWrapper.projectTitles
            result.unitTitle = jobWrapper.unitTitle
            result.objectPath = jobWrapper.objectPath
            result.levelNumber = jobWrapper.levelNumber
            result.kalkZeit = jobWrapper.kalkZeit
            return result
        }
    }

}
