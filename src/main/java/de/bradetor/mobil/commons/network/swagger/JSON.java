/*
 * Builds and holds the Gson instance that converts the REST model classes and date values of the
 * mobile service to and from JSON. An instance initializer starts from a GsonFire-created builder
 * and registers four date adapters held in fields. It then adds one factory that gives each listed
 * model class its own nested SwaggerTypeAdapter, built around the Gson being assembled. Because
 * the fields keep referring to the date adapter objects, the chained format setters can change
 * date handling after construction without rebuilding Gson. Two static helpers read a
 * discriminator property from a JSON object and map its upper-cased value to a class through a
 * caller-supplied map, throwing IllegalArgumentException when either step finds nothing.
 */
package de.bradetor.mobil.commons.network.swagger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import de.bradetor.mobil.service.network.dto.AddInfoFeldRESTModel;
import de.bradetor.mobil.service.network.dto.AddWartbareEinheitRESTModel;
import de.bradetor.mobil.service.network.dto.AnnounceDMSEntryRequest;
import de.bradetor.mobil.service.network.dto.AnschriftRESTModel;
import de.bradetor.mobil.service.network.dto.AuftraegeAblehnenRESTModel;
import de.bradetor.mobil.service.network.dto.AuftraegeRESTModel;
import de.bradetor.mobil.service.network.dto.AuftragAblehnenRESTModel;
import de.bradetor.mobil.service.network.dto.AuftragMeldungRESTModel;
import de.bradetor.mobil.service.network.dto.AuftragsInfoFeldRESTModel;
import de.bradetor.mobil.service.network.dto.AuftragsTerminRESTModel;
import de.bradetor.mobil.service.network.dto.BelegTextRESTModel;
import de.bradetor.mobil.service.network.dto.BuchungsdatenFehlerRESTModel;
import de.bradetor.mobil.service.network.dto.BuchungsdatenMeldungRESTModel;
import de.bradetor.mobil.service.network.dto.BuchungsdatenRESTModel;
import de.bradetor.mobil.service.network.dto.ChecklisteRESTModel;
import de.bradetor.mobil.service.network.dto.ChecklistenAntwortmoeglichkeitRESTModel;
import de.bradetor.mobil.service.network.dto.ChecklistenZeileRESTModel;
import de.bradetor.mobil.service.network.dto.DokumentZumVersendenRESTModel;
import de.bradetor.mobil.service.network.dto.EinsatzortRESTModel;
import de.bradetor.mobil.service.network.dto.FachbereichRESTModel;
import de.bradetor.mobil.service.network.dto.FirmenDatenRESTModel;
import de.bradetor.mobil.service.network.dto.HistorieRESTModel;
import de.bradetor.mobil.service.network.dto.InfoFeldRESTModel;
import de.bradetor.mobil.service.network.dto.IntervallRESTModel;
import de.bradetor.mobil.service.network.dto.KatalogDatenBlockRESTModel;
import de.bradetor.mobil.service.network.dto.KatalogDatenRESTModel;
import de.bradetor.mobil.service.network.dto.KatalogEintragRESTModel;
import de.bradetor.mobil.service.network.dto.KatalogSuchAnfrageRESTModel;
import de.bradetor.mobil.service.network.dto.LieferscheinPositionRESTModel;
import de.bradetor.mobil.service.network.dto.LieferscheinRESTModel;
import de.bradetor.mobil.service.network.dto.LohnartPositionRESTModel;
import de.bradetor.mobil.service.network.dto.MasseinheitRESTModel;
import de.bradetor.mobil.service.network.dto.MitarbeiterKatalogEintragStandardZuordnungRESTModel;
import de.bradetor.mobil.service.network.dto.MitarbeiterKatalogEintragZuordnungRESTModel;
import de.bradetor.mobil.service.network.dto.MitarbeiterMobilErrorTypeRESTModel;
import de.bradetor.mobil.service.network.dto.MitarbeiterRESTModel;
import de.bradetor.mobil.service.network.dto.MobilErrorTypeRESTModel;
import de.bradetor.mobil.service.network.dto.MobilProfilRESTModel;
import de.bradetor.mobil.service.network.dto.MobilServiceDokumentRESTModel;
import de.bradetor.mobil.service.network.dto.ObjekteGeschaeftspartnerSearchResultRESTModel;
import de.bradetor.mobil.service.network.dto.OffenerServiceAuftragPreviewRESTModel;
import de.bradetor.mobil.service.network.dto.PDSMitarbeiterDMSEntryRESTModel;
import de.bradetor.mobil.service.network.dto.PartnerRESTModel;
import de.bradetor.mobil.service.network.dto.PdsMitarbeiterKoordinatenRESTModel;
import de.bradetor.mobil.service.network.dto.PdsServiceAenderungRESTModel;
import de.bradetor.mobil.service.network.dto.PdsServiceAenderungenListeRESTModel;
import de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtRESTModel;
import de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtZuordnungRESTModel;
import de.bradetor.mobil.service.network.dto.PdsServiceWeitereAenderungInfoRESTModel;
import de.bradetor.mobil.service.network.dto.PersonRESTModel;
import de.bradetor.mobil.service.network.dto.PositionRESTModel;
import de.bradetor.mobil.service.network.dto.PrioritaetRESTModel;
import de.bradetor.mobil.service.network.dto.ProjektRESTModel;
import de.bradetor.mobil.service.network.dto.PushEventRESTModel;
import de.bradetor.mobil.service.network.dto.QuittiereAuftragRESTModel;
import de.bradetor.mobil.service.network.dto.RegIdRESTModel;
import de.bradetor.mobil.service.network.dto.ServiceAuftragRESTModel;
import de.bradetor.mobil.service.network.dto.ServiceDMSEntryRESTModel;
import de.bradetor.mobil.service.network.dto.ServiceNotdienstauftragRESTModel;
import de.bradetor.mobil.service.network.dto.StandortRESTModel;
import de.bradetor.mobil.service.network.dto.StatusMeldungRESTModel;
import de.bradetor.mobil.service.network.dto.SuchGeschaeftspartnerRESTModel;
import de.bradetor.mobil.service.network.dto.SuchObjekteGeschaeftspartnerRESTModel;
import de.bradetor.mobil.service.network.dto.TeleKommunikationsWegRESTModel;
import de.bradetor.mobil.service.network.dto.TextRESTModel;
import de.bradetor.mobil.service.network.dto.UpdateWartbareEinheitRestModel;
import de.bradetor.mobil.service.network.dto.VertragsInfoRESTModel;
import de.bradetor.mobil.service.network.dto.VorgangsStatusRESTModel;
import de.bradetor.mobil.service.network.dto.WartbareEinheitChildRESTModel;
import de.bradetor.mobil.service.network.dto.WartbareEinheitDetailRESTModel;
import de.bradetor.mobil.service.network.dto.WartbareEinheitReducedRESTModel;

import io.gsonfire.GsonFireBuilder;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Every new instance builds its own Gson in the instance initializer below. There is no explicit
 * constructor, so construction consists only of the field initializers followed by that block.
 */
public class JSON {
    /**
     * Built once per instance by the initializer. setGson can replace it, and the replacement only
     * uses this instance's date adapters if the caller registered them, so after such a swap the
     * format setters may no longer affect the Gson that getGson returns.
     */
    private Gson gson;
    /**
     * Java runs field initializers and initializer blocks in textual order, so these four adapters
     * already exist when the block below registers them. Moving the block above these fields would
     * pass null to registerTypeAdapter.
     */
    private DateTypeAdapter dateTypeAdapter = new DateTypeAdapter();
    /**
     * This gets its own registration because registerTypeAdapter binds an adapter to the exact
     * type given, so the java.util.Date adapter is not the one picked for this subclass.
     */
    private SqlDateTypeAdapter sqlDateTypeAdapter = new SqlDateTypeAdapter();
    /**
     * The same object is handed to the builder, so setDateTimeFormat changes this instance in
     * place instead of rebuilding Gson.
     */
    private DateTimeTypeAdapter dateTimeTypeAdapter = new DateTimeTypeAdapter();
    /**
     * Created through the enclosing JSON instance, because LocalDateTypeAdapter is declared as an
     * inner, non-static class.
     */
    private LocalDateTypeAdapter localDateTypeAdapter = new LocalDateTypeAdapter();

    /**
     * Returns a GsonBuilder obtained from a GsonFireBuilder with no hooks or options configured,
     * so the result carries Gson defaults plus whatever the caller chains on. The initializer uses
     * it as the starting point for the shared Gson.
     */
    public static GsonBuilder createGson() {
        GsonFireBuilder fireBuilder = new GsonFireBuilder()
        ;
        return fireBuilder.createGsonBuilder();
    }

    /**
     * Reads the named property of a JSON object and returns its text, for example field type
     * holding person yields person. readElement must be a JSON object, because getAsJsonObject
     * rejects other element kinds before the lookup happens.
     */
    private static String getDiscriminatorValue(JsonElement readElement, String discriminatorField) {
        final JsonElement element = readElement.getAsJsonObject().get(discriminatorField);
        // Only an absent property is null here. A property present with JSON null is a JsonNull
        // element, passes this check, and is left to getAsString.
        if (null == element) {
            throw new IllegalArgumentException("missing discriminator field: <" + discriminatorField + ">");
        }
        return element.getAsString();
    }

    /**
     * Maps a discriminator value to a model class through a raw map whose keys must be upper-case
     * strings. The value is upper-cased before lookup, so person and Person both look up PERSON. A
     * missing key, or a key mapped to null, throws IllegalArgumentException quoting the value as
     * received. A non-Class value would fail the cast with ClassCastException.
     */
    private static Class getClassByDiscriminator(Map classByDiscriminatorValue, String discriminatorValue) {
        Class clazz = (Class) classByDiscriminatorValue.get(discriminatorValue.toUpperCase());
        if (null == clazz) {
            throw new IllegalArgumentException("cannot determine model class of name: <" + discriminatorValue + ">");
        }
        return clazz;
    }

    { 
        // The four date adapters are bound to their exact types, then one factory covers the model
        // classes. create() produces the final Gson from this configuration, while the adapter
        // objects themselves stay mutable through the fields.
        gson = createGson()
            .registerTypeAdapter(java.util.Date.class, dateTypeAdapter)
            .registerTypeAdapter(java.sql.Date.class, sqlDateTypeAdapter)
            .registerTypeAdapter(org.joda.time.DateTime.class, dateTimeTypeAdapter)
            .registerTypeAdapter(org.joda.time.LocalDate.class, localDateTypeAdapter)
            .registerTypeAdapterFactory(new TypeAdapterFactory() {
                // T is only known at run time through the TypeToken, so the compiler cannot check
                // these casts. The branch tests below decide which model adapter is returned for
                // T.
                @SuppressWarnings("unchecked")
                @Override
                public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                    // Gson calls create for the types it needs an adapter for. Each test succeeds
                    // when the requested raw type is the model class itself, or a class or
                    // interface that the model class extends or implements. The tests run in
                    // written order and the first match decides. Supporting another model means
                    // adding an import and one more branch of this shape.
                    if (type.getRawType().isAssignableFrom(AddInfoFeldRESTModel.class)) {
                        // Each model adapter receives the Gson handed to create, which is the Gson
                        // being built here, with the date adapters and this factory registered.
                        return (TypeAdapter<T>) new AddInfoFeldRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(AddWartbareEinheitRESTModel.class)) {
                        return (TypeAdapter<T>) new AddWartbareEinheitRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(AnnounceDMSEntryRequest.class)) {
                        return (TypeAdapter<T>) new AnnounceDMSEntryRequest.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(AnschriftRESTModel.class)) {
                        return (TypeAdapter<T>) new AnschriftRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(AuftraegeAblehnenRESTModel.class)) {
                        return (TypeAdapter<T>) new AuftraegeAblehnenRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(AuftraegeRESTModel.class)) {
                        return (TypeAdapter<T>) new AuftraegeRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(AuftragAblehnenRESTModel.class)) {
                        return (TypeAdapter<T>) new AuftragAblehnenRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(AuftragMeldungRESTModel.class)) {
                        return (TypeAdapter<T>) new AuftragMeldungRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(AuftragsInfoFeldRESTModel.class)) {
                        return (TypeAdapter<T>) new AuftragsInfoFeldRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(AuftragsTerminRESTModel.class)) {
                        return (TypeAdapter<T>) new AuftragsTerminRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(BelegTextRESTModel.class)) {
                        return (TypeAdapter<T>) new BelegTextRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(BuchungsdatenFehlerRESTModel.class)) {
                        return (TypeAdapter<T>) new BuchungsdatenFehlerRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(BuchungsdatenMeldungRESTModel.class)) {
                        return (TypeAdapter<T>) new BuchungsdatenMeldungRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(BuchungsdatenRESTModel.class)) {
                        return (TypeAdapter<T>) new BuchungsdatenRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(ChecklisteRESTModel.class)) {
                        return (TypeAdapter<T>) new ChecklisteRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(ChecklistenAntwortmoeglichkeitRESTModel.class)) {
                        return (TypeAdapter<T>) new ChecklistenAntwortmoeglichkeitRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(ChecklistenZeileRESTModel.class)) {
                        return (TypeAdapter<T>) new ChecklistenZeileRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(DokumentZumVersendenRESTModel.class)) {
                        return (TypeAdapter<T>) new DokumentZumVersendenRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(EinsatzortRESTModel.class)) {
                        return (TypeAdapter<T>) new EinsatzortRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(FachbereichRESTModel.class)) {
                        return (TypeAdapter<T>) new FachbereichRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(FirmenDatenRESTModel.class)) {
                        return (TypeAdapter<T>) new FirmenDatenRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(HistorieRESTModel.class)) {
                        return (TypeAdapter<T>) new HistorieRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(InfoFeldRESTModel.class)) {
                        return (TypeAdapter<T>) new InfoFeldRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(IntervallRESTModel.class)) {
                        return (TypeAdapter<T>) new IntervallRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(KatalogDatenBlockRESTModel.class)) {
                        return (TypeAdapter<T>) new KatalogDatenBlockRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(KatalogDatenRESTModel.class)) {
                        return (TypeAdapter<T>) new KatalogDatenRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(KatalogEintragRESTModel.class)) {
                        return (TypeAdapter<T>) new KatalogEintragRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(KatalogSuchAnfrageRESTModel.class)) {
                        return (TypeAdapter<T>) new KatalogSuchAnfrageRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(LieferscheinPositionRESTModel.class)) {
                        return (TypeAdapter<T>) new LieferscheinPositionRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(LieferscheinRESTModel.class)) {
                        return (TypeAdapter<T>) new LieferscheinRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(LohnartPositionRESTModel.class)) {
                        return (TypeAdapter<T>) new LohnartPositionRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(MasseinheitRESTModel.class)) {
                        return (TypeAdapter<T>) new MasseinheitRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(MitarbeiterKatalogEintragStandardZuordnungRESTModel.class)) {
                        return (TypeAdapter<T>) new MitarbeiterKatalogEintragStandardZuordnungRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(MitarbeiterKatalogEintragZuordnungRESTModel.class)) {
                        return (TypeAdapter<T>) new MitarbeiterKatalogEintragZuordnungRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(MitarbeiterMobilErrorTypeRESTModel.class)) {
                        return (TypeAdapter<T>) new MitarbeiterMobilErrorTypeRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(MitarbeiterRESTModel.class)) {
                        return (TypeAdapter<T>) new MitarbeiterRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(MobilErrorTypeRESTModel.class)) {
                        return (TypeAdapter<T>) new MobilErrorTypeRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(MobilProfilRESTModel.class)) {
                        return (TypeAdapter<T>) new MobilProfilRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(MobilServiceDokumentRESTModel.class)) {
                        return (TypeAdapter<T>) new MobilServiceDokumentRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(ObjekteGeschaeftspartnerSearchResultRESTModel.class)) {
                        return (TypeAdapter<T>) new ObjekteGeschaeftspartnerSearchResultRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(OffenerServiceAuftragPreviewRESTModel.class)) {
                        return (TypeAdapter<T>) new OffenerServiceAuftragPreviewRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(PDSMitarbeiterDMSEntryRESTModel.class)) {
                        return (TypeAdapter<T>) new PDSMitarbeiterDMSEntryRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(PartnerRESTModel.class)) {
                        return (TypeAdapter<T>) new PartnerRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(PdsMitarbeiterKoordinatenRESTModel.class)) {
                        return (TypeAdapter<T>) new PdsMitarbeiterKoordinatenRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(PdsServiceAenderungRESTModel.class)) {
                        return (TypeAdapter<T>) new PdsServiceAenderungRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(PdsServiceAenderungenListeRESTModel.class)) {
                        return (TypeAdapter<T>) new PdsServiceAenderungenListeRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(PdsServiceLagerOrtRESTModel.class)) {
                        return (TypeAdapter<T>) new PdsServiceLagerOrtRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(PdsServiceLagerOrtZuordnungRESTModel.class)) {
                        return (TypeAdapter<T>) new PdsServiceLagerOrtZuordnungRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(PdsServiceWeitereAenderungInfoRESTModel.class)) {
                        return (TypeAdapter<T>) new PdsServiceWeitereAenderungInfoRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(PersonRESTModel.class)) {
                        return (TypeAdapter<T>) new PersonRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(PositionRESTModel.class)) {
                        return (TypeAdapter<T>) new PositionRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(PrioritaetRESTModel.class)) {
                        return (TypeAdapter<T>) new PrioritaetRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(ProjektRESTModel.class)) {
                        return (TypeAdapter<T>) new ProjektRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(PushEventRESTModel.class)) {
                        return (TypeAdapter<T>) new PushEventRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(QuittiereAuftragRESTModel.class)) {
                        return (TypeAdapter<T>) new QuittiereAuftragRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(RegIdRESTModel.class)) {
                        return (TypeAdapter<T>) new RegIdRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(ServiceAuftragRESTModel.class)) {
                        return (TypeAdapter<T>) new ServiceAuftragRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(ServiceDMSEntryRESTModel.class)) {
                        return (TypeAdapter<T>) new ServiceDMSEntryRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(ServiceNotdienstauftragRESTModel.class)) {
                        return (TypeAdapter<T>) new ServiceNotdienstauftragRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(StandortRESTModel.class)) {
                        return (TypeAdapter<T>) new StandortRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(StatusMeldungRESTModel.class)) {
                        return (TypeAdapter<T>) new StatusMeldungRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(SuchGeschaeftspartnerRESTModel.class)) {
                        return (TypeAdapter<T>) new SuchGeschaeftspartnerRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(SuchObjekteGeschaeftspartnerRESTModel.class)) {
                        return (TypeAdapter<T>) new SuchObjekteGeschaeftspartnerRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(TeleKommunikationsWegRESTModel.class)) {
                        return (TypeAdapter<T>) new TeleKommunikationsWegRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(TextRESTModel.class)) {
                        return (TypeAdapter<T>) new TextRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(UpdateWartbareEinheitRestModel.class)) {
                        return (TypeAdapter<T>) new UpdateWartbareEinheitRestModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(VertragsInfoRESTModel.class)) {
                        return (TypeAdapter<T>) new VertragsInfoRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(VorgangsStatusRESTModel.class)) {
                        return (TypeAdapter<T>) new VorgangsStatusRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(WartbareEinheitChildRESTModel.class)) {
                        return (TypeAdapter<T>) new WartbareEinheitChildRESTModel.SwaggerTypeAdapter(gson);
                    }

                    if (type.getRawType().isAssignableFrom(WartbareEinheitDetailRESTModel.class)) {
                        return (TypeAdapter<T>) new WartbareEinheitDetailRESTModel.SwaggerTypeAdapter(gson);
                    }

                    // This is the last model branch. A requested type that matches none of the
                    // tests falls through to the null below.
                    if (type.getRawType().isAssignableFrom(WartbareEinheitReducedRESTModel.class)) {
                        return (TypeAdapter<T>) new WartbareEinheitReducedRESTModel.SwaggerTypeAdapter(gson);
                    }

                    // Returning null tells Gson that this factory does not handle the type. Gson
                    // then moves on to its other factories, its built-in and reflective adapters,
                    // for every class not listed above.
                    return null;
                }
            })
        .create();
    }

    /**
     * Get Gson.
     * @return Gson
     */
    public Gson getGson() {
      // Returns the instance currently stored: the initializer's Gson unless setGson replaced it.
      // The caller gets the shared object, not a fresh one.
      return gson;
    }

    /**
     * Set Gson.
     * @param gson Gson
     * @return JSON
     */
    public JSON setGson(Gson gson) {
        // Swaps only the stored reference. The date adapter fields are untouched, so they keep
        // affecting the old Gson and only reach the new one if the caller registered these same
        // adapter objects on it.
        this.gson = gson;
        return this;
    }

    /**
     * Set the date format for joda.time.DateTime Type Adapter.
     *
     * @param dateFormat joda.time.format.DateTimeFormatter
     * @return JSON
     */
    public JSON setDateTimeFormat(DateTimeFormatter dateFormat) {
        // Changes the formatter on the adapter already registered in the initializer's Gson, so
        // later DateTime writes and reads use it without rebuilding. The argument must be
        // non-null, because the adapter calls it for every non-null value.
        dateTimeTypeAdapter.setFormat(dateFormat);
        return this;
    }

    /**
     * Set the date format for joda.time.LocalDate Type Adapter.
     *
     * @param dateFormat joda.time.format.DateTimeFormatter
     * @return JSON
     */
    public JSON setLocalDateFormat(DateTimeFormatter dateFormat) {
        // Acts on the registered LocalDate adapter in the same way. The formatter must both print
        // and parse, since write and read each call it directly.
        localDateTypeAdapter.setFormat(dateFormat);
        return this;
    }

    /**
     * Set the date format for Date Type Adapter.
     *
     * @param dateFormat Date format
     * @return JSON
     */
    public JSON setDateFormat(DateFormat dateFormat) {
        // A null argument is accepted and puts DateTypeAdapter back on its ISO 8601 handling
        // through ISO8601Utils, both when writing and when reading.
        dateTypeAdapter.setFormat(dateFormat);
        return this;
    }

    /**
     * Set the date format for SQL Date Type Adapter.
     *
     * @param dateFormat SQL Date format
     * @return JSON
     */
    public JSON setSqlDateFormat(DateFormat dateFormat) {
        // A null argument is accepted and switches the SQL date adapter back to its built-in
        // fallback. Only later calls see the change.
        sqlDateTypeAdapter.setFormat(dateFormat);
        return this;
    }

    /**
     * Gson TypeAdapter for joda.time.DateTime type
     */
    public static class DateTimeTypeAdapter extends TypeAdapter<DateTime> {

        /**
         * One formatter serves both directions, and nothing in this class guards against null:
         * write and read call it directly.
         */
        private DateTimeFormatter formatter;

        /**
         * Combines two different ISO formats into one formatter. The printer always writes the
         * full date and time with milliseconds and zone offset. The parser accepts a date with an
         * optional time part, so a date-only string is still read, and a value written by this
         * adapter parses back.
         */
        public DateTimeTypeAdapter() {
            this(new DateTimeFormatterBuilder()
                .append(
                    ISODateTimeFormat.dateTime().getPrinter(),
                    ISODateTimeFormat.dateOptionalTimeParser().getParser())
                .toFormatter());
        }

        /**
         * Takes the formatter as given. A formatter that can only print fails in read, and one
         * that can only parse fails in write, because each method uses the matching half.
         */
        public DateTimeTypeAdapter(DateTimeFormatter dateFormat) {
            this.formatter = dateFormat;
        }

        /**
         * Replaces the formatter for calls made after this returns. Values already written keep
         * the old format, so reading them back may need the previous pattern.
         */
        public void setFormat(DateTimeFormatter dateFormat) {
            this.formatter = dateFormat;
        }

        @Override
        public void write(JsonWriter out, DateTime date) throws IOException {
            // A null DateTime becomes a JSON null, and read turns a JSON null back into null, so
            // null fields round-trip.
            if (date == null) {
                out.nullValue();
            } else {
                out.value(formatter.print(date));
            }
        }

        @Override
        public DateTime read(JsonReader in) throws IOException {
            // peek chooses the branch without consuming the token. A null token must be consumed
            // with nextNull before returning, otherwise the reader stays on it and the next read
            // in the enclosing object fails.
            switch (in.peek()) {
              case NULL:
                in.nextNull();
                return null;
              default:
                // nextString also accepts a number token and returns its text. An object or array
                // here makes JsonReader throw IllegalStateException instead.
                String date = in.nextString();
                // Text the formatter cannot parse surfaces as Joda's IllegalArgumentException.
                // Unlike DateTypeAdapter, this method does not convert it into JsonParseException.
                return formatter.parseDateTime(date);
            }
        }
    }

    /**
     * Gson TypeAdapter for joda.time.LocalDate type
     */
    public class LocalDateTypeAdapter extends TypeAdapter<LocalDate> {

        /**
         * Starts as ISODateTimeFormat.date, the year-month-day form with no time or zone, and can
         * be swapped by setFormat or by setLocalDateFormat on JSON.
         */
        private DateTimeFormatter formatter;

        /**
         * Because this is an inner class, creating one outside JSON requires an enclosing JSON
         * instance, unlike the static adapters in this file.
         */
        public LocalDateTypeAdapter() {
            this(ISODateTimeFormat.date());
        }

        public LocalDateTypeAdapter(DateTimeFormatter dateFormat) {
            this.formatter = dateFormat;
        }

        /**
         * Later writes use the new pattern. Stored values written with the old pattern may then
         * fail to parse.
         */
        public void setFormat(DateTimeFormatter dateFormat) {
            this.formatter = dateFormat;
        }

        @Override
        public void write(JsonWriter out, LocalDate date) throws IOException {
            if (date == null) {
                out.nullValue();
            } else {
                out.value(formatter.print(date));
            }
        }

        @Override
        public LocalDate read(JsonReader in) throws IOException {
            // Token handling is the same as in DateTimeTypeAdapter.read: a null is consumed and
            // returned as null, and anything else is read as text.
            switch (in.peek()) {
              case NULL:
                in.nextNull();
                return null;
              default:
                String date = in.nextString();
                // parseLocalDate needs the whole text to match the formatter. Under the default
                // date-only format, a value carrying a time part is rejected with
                // IllegalArgumentException.
                return formatter.parseLocalDate(date);
            }
        }
    }

    /**
     * Gson TypeAdapter for java.sql.Date type
     * If the dateFormat is null, Date.toString() is used for writing and ISO8601Utils for reading.
     */
    public static class SqlDateTypeAdapter extends TypeAdapter<java.sql.Date> {
        /**
         * Null by default, which selects the fallback path in both write and read.
         */
        private DateFormat dateFormat;

        public SqlDateTypeAdapter() {}

        public SqlDateTypeAdapter(DateFormat dateFormat) {
          this.dateFormat = dateFormat;
        }

        public void setFormat(DateFormat dateFormat) {
          this.dateFormat = dateFormat;
        }

        @Override
        public void write(JsonWriter out, java.sql.Date date) throws IOException {
          if (date == null) {
            out.nullValue();
          } else {
            String value;
            // A configured DateFormat takes precedence. The same instance is used later in read,
            // so the written text parses back only if the pattern is unchanged.
            if (dateFormat != null) {
              value = dateFormat.format(date);
            } else {
              // java.sql.Date.toString gives the year-month-day form, which the ISO8601Utils
              // branch in read accepts, so the unformatted path round-trips the day.
              value = date.toString();
            }
            out.value(value);
          }
        }

        @Override
        public java.sql.Date read(JsonReader in) throws IOException {
          switch (in.peek()) {
            case NULL:
              in.nextNull();
              return null;
            default:
              String date = in.nextString();
              try {
                if (dateFormat != null) {
                  // The parsed value is converted through its millisecond count. Any time-of-day
                  // the format yields stays inside those milliseconds; nothing here truncates it
                  // to the day.
                  return new java.sql.Date(dateFormat.parse(date).getTime());
                }
                // ParsePosition(0) starts parsing at the first character. ISO8601Utils reports bad
                // text as ParseException, which the catch turns into Gson's unchecked
                // JsonParseException.
                return new java.sql.Date(ISO8601Utils.parse(date, new ParsePosition(0)).getTime());
              } catch (ParseException e) {
                throw new JsonParseException(e);
              }
          }
        }
    }

    /**
     * Gson TypeAdapter for java.util.Date type
     * If the dateFormat is null, ISO8601Utils will be used.
     */
    public static class DateTypeAdapter extends TypeAdapter<java.util.Date> {
      /**
       * Null means ISO 8601 through Gson's ISO8601Utils in both directions. A set DateFormat
       * replaces that for both writing and reading.
       */
      private DateFormat dateFormat;

      public DateTypeAdapter() {}

      public DateTypeAdapter(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
      }

      public void setFormat(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
      }

      @Override
      public void write(JsonWriter out, java.util.Date date) throws IOException {
        if (date == null) {
          out.nullValue();
        } else {
          String value;
          // When a format is set, write and read both use that single DateFormat instance, which
          // keeps the two directions symmetric.
          if (dateFormat != null) {
            value = dateFormat.format(date);
          } else {
            // The true flag includes milliseconds, so a value read back keeps millisecond
            // precision. ISO8601Utils.format writes in UTC with a Z suffix, whatever the default
            // time zone is.
            value = ISO8601Utils.format(date, true);
          }
          out.value(value);
        }
      }

      @Override
      public java.util.Date read(JsonReader in) throws IOException {
        // The outer try turns any IllegalArgumentException raised while reading into
        // JsonParseException. Callers then see the same unchecked exception type that the inner
        // catch gives for parse failures.
        try {
          switch (in.peek()) {
            case NULL:
              // The null token is consumed before returning null, so the reader moves past it and
              // the surrounding object can continue.
              in.nextNull();
              return null;
            default:
              String date = in.nextString();
              try {
                if (dateFormat != null) {
                  // DateFormat.parse(String) reads from the start of the text and throws
                  // ParseException only when nothing at the start matches the pattern.
                  return dateFormat.parse(date);
                }
                // A fresh ParsePosition is used on each call, so no parse state carries over
                // between values.
                return ISO8601Utils.parse(date, new ParsePosition(0));
              } catch (ParseException e) {
                throw new JsonParseException(e);
              }
          }
        } catch (IllegalArgumentException e) {
          throw new JsonParseException(e);
        }
      }
    }

}
