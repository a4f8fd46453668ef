/*
 * Holds one entry as a flat set of twenty-one string fields, from uuid and title through names,
 * amounts and dates to art and nummer, as exchanged in JSON. Each field has a fluent method that
 * sets it and returns this for chaining, plus a getter and a setter. equals, hashCode and toString
 * all cover every field in declaration order. The nested SwaggerTypeAdapter writes each non-null
 * field under the same key as its @SerializedName and reads an object back key by key, so both
 * JSON paths use identical names.
 */
package de.bradetor.mobil.service.network.dto;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import de.bradetor.mobil.commons.network.swagger.TypeAdapter;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.IOException;
import java.util.Objects;

public class ServiceDMSEntryRESTModel {

  /**
   * Every field starts null, so an entry from the no-argument constructor serializes through
   * SwaggerTypeAdapter to an empty JSON object until values are set.
   */
  @SerializedName("uuid")
  private String uuid = null;
  @SerializedName("title")
  private String title = null;
  @SerializedName("description")
  private String description = null;
  @SerializedName("id")
  private String id = null;
  /**
   * modified, created and datum are plain strings; nothing in this class parses or checks a date
   * format, so their text passes through unchanged.
   */
  @SerializedName("modified")
  private String modified = null;
  @SerializedName("created")
  private String created = null;
  @SerializedName("author")
  private String author = null;
  @SerializedName("creator")
  private String creator = null;
  @SerializedName("name")
  private String name = null;
  /**
   * size is held as text rather than a number; write emits it as a JSON string, and the class does
   * no arithmetic or validation on it.
   */
  @SerializedName("size")
  private String size = null;
  @SerializedName("contentType")
  private String contentType = null;
  @SerializedName("empfaenger")
  private String empfaenger = null;
  @SerializedName("absender")
  private String absender = null;
  @SerializedName("datum")
  private String datum = null;
  @SerializedName("ansprechpartner")
  private String ansprechpartner = null;
  /**
   * brutto and netto are strings as well, so no rounding or currency handling happens here and
   * whatever text is stored is returned as is.
   */
  @SerializedName("brutto")
  private String brutto = null;
  @SerializedName("netto")
  private String netto = null;
  @SerializedName("benutzer")
  private String benutzer = null;
  @SerializedName("bemerkung")
  private String bemerkung = null;
  /**
   * uuid and art are the two fields whose getters carry required = true; that is schema metadata
   * only, and neither the setters nor read enforce it.
   */
  @SerializedName("art")
  private String art = null;
  @SerializedName("nummer")
  private String nummer = null;

  /**
   * Each fluent method returns this so calls chain, e.g. new
   * ServiceDMSEntryRESTModel().uuid("u1").art("x"); the matching setter does the same assignment
   * without returning anything.
   */
  public ServiceDMSEntryRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

   /**
   * Get uuid
   * @return uuid
  **/
  @Schema(required = true, description = "")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public ServiceDMSEntryRESTModel title(String title) {
    this.title = title;
    return this;
  }

   /**
   * Get title
   * @return title
  **/
  @Schema(description = "")
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public ServiceDMSEntryRESTModel description(String description) {
    this.description = description;
    return this;
  }

   /**
   * Get description
   * @return description
  **/
  @Schema(description = "")
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public ServiceDMSEntryRESTModel id(String id) {
    this.id = id;
    return this;
  }

   /**
   * Get id
   * @return id
  **/
  @Schema(description = "")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public ServiceDMSEntryRESTModel modified(String modified) {
    this.modified = modified;
    return this;
  }

   /**
   * Get modified
   * @return modified
  **/
  @Schema(description = "")
  public String getModified() {
    return modified;
  }

  public void setModified(String modified) {
    this.modified = modified;
  }

  public ServiceDMSEntryRESTModel created(String created) {
    this.created = created;
    return this;
  }

   /**
   * Get created
   * @return created
  **/
  @Schema(description = "")
  public String getCreated() {
    return created;
  }

  public void setCreated(String created) {
    this.created = created;
  }

  public ServiceDMSEntryRESTModel author(String author) {
    this.author = author;
    return this;
  }

   /**
   * Get author
   * @return author
  **/
  @Schema(description = "")
  public String getAuthor() {
    return author;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public ServiceDMSEntryRESTModel creator(String creator) {
    this.creator = creator;
    return this;
  }

   /**
   * Get creator
   * @return creator
  **/
  @Schema(description = "")
  public String getCreator() {
    return creator;
  }

  public void setCreator(String creator) {
    this.creator = creator;
  }

  public ServiceDMSEntryRESTModel name(String name) {
    this.name = name;
    return this;
  }

   /**
   * Get name
   * @return name
  **/
  @Schema(description = "")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public ServiceDMSEntryRESTModel size(String size) {
    this.size = size;
    return this;
  }

   /**
   * Get size
   * @return size
  **/
  @Schema(description = "")
  public String getSize() {
    return size;
  }

  public void setSize(String size) {
    this.size = size;
  }

  public ServiceDMSEntryRESTModel contentType(String contentType) {
    this.contentType = contentType;
    return this;
  }

   /**
   * Get contentType
   * @return contentType
  **/
  @Schema(description = "")
  public String getContentType() {
    return contentType;
  }

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  /**
   * Like every field, empfaenger accepts null, which clears it so that a later write leaves the
   * key out entirely.
   */
  public ServiceDMSEntryRESTModel empfaenger(String empfaenger) {
    this.empfaenger = empfaenger;
    return this;
  }

   /**
   * Get empfaenger
   * @return empfaenger
  **/
  @Schema(description = "")
  public String getEmpfaenger() {
    return empfaenger;
  }

  public void setEmpfaenger(String empfaenger) {
    this.empfaenger = empfaenger;
  }

  public ServiceDMSEntryRESTModel absender(String absender) {
    this.absender = absender;
    return this;
  }

   /**
   * Get absender
   * @return absender
  **/
  @Schema(description = "")
  public String getAbsender() {
    return absender;
  }

  public void setAbsender(String absender) {
    this.absender = absender;
  }

  public ServiceDMSEntryRESTModel datum(String datum) {
    this.datum = datum;
    return this;
  }

   /**
   * Get datum
   * @return datum
  **/
  @Schema(description = "")
  public String getDatum() {
    return datum;
  }

  public void setDatum(String datum) {
    this.datum = datum;
  }

  public ServiceDMSEntryRESTModel ansprechpartner(String ansprechpartner) {
    this.ansprechpartner = ansprechpartner;
    return this;
  }

   /**
   * Get ansprechpartner
   * @return ansprechpartner
  **/
  @Schema(description = "")
  public String getAnsprechpartner() {
    return ansprechpartner;
  }

  public void setAnsprechpartner(String ansprechpartner) {
    this.ansprechpartner = ansprechpartner;
  }

  public ServiceDMSEntryRESTModel brutto(String brutto) {
    this.brutto = brutto;
    return this;
  }

   /**
   * Get brutto
   * @return brutto
  **/
  @Schema(description = "")
  public String getBrutto() {
    return brutto;
  }

  public void setBrutto(String brutto) {
    this.brutto = brutto;
  }

  public ServiceDMSEntryRESTModel netto(String netto) {
    this.netto = netto;
    return this;
  }

   /**
   * Get netto
   * @return netto
  **/
  @Schema(description = "")
  public String getNetto() {
    return netto;
  }

  public void setNetto(String netto) {
    this.netto = netto;
  }

  public ServiceDMSEntryRESTModel benutzer(String benutzer) {
    this.benutzer = benutzer;
    return this;
  }

   /**
   * Get benutzer
   * @return benutzer
  **/
  @Schema(description = "")
  public String getBenutzer() {
    return benutzer;
  }

  public void setBenutzer(String benutzer) {
    this.benutzer = benutzer;
  }

  public ServiceDMSEntryRESTModel bemerkung(String bemerkung) {
    this.bemerkung = bemerkung;
    return this;
  }

   /**
   * Get bemerkung
   * @return bemerkung
  **/
  @Schema(description = "")
  public String getBemerkung() {
    return bemerkung;
  }

  public void setBemerkung(String bemerkung) {
    this.bemerkung = bemerkung;
  }

  public ServiceDMSEntryRESTModel art(String art) {
    this.art = art;
    return this;
  }

   /**
   * Get art
   * @return art
  **/
  @Schema(required = true, description = "")
  public String getArt() {
    return art;
  }

  public void setArt(String art) {
    this.art = art;
  }

  public ServiceDMSEntryRESTModel nummer(String nummer) {
    this.nummer = nummer;
    return this;
  }

   /**
   * Get nummer
   * @return nummer
  **/
  @Schema(description = "")
  public String getNummer() {
    return nummer;
  }

  public void setNummer(String nummer) {
    this.nummer = nummer;
  }


  /**
   * Compares all twenty-one fields with Objects.equals, so two nulls count as equal, and getClass
   * keeps subclass instances unequal. A new field must be added here, in hashCode, in toString and
   * in both adapter methods to keep them in step.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ServiceDMSEntryRESTModel serviceDMSEntryRESTModel = (ServiceDMSEntryRESTModel) o;
    return Objects.equals(this.uuid, serviceDMSEntryRESTModel.uuid) &&
        Objects.equals(this.title, serviceDMSEntryRESTModel.title) &&
        Objects.equals(this.description, serviceDMSEntryRESTModel.description) &&
        Objects.equals(this.id, serviceDMSEntryRESTModel.id) &&
        Objects.equals(this.modified, serviceDMSEntryRESTModel.modified) &&
        Objects.equals(this.created, serviceDMSEntryRESTModel.created) &&
        Objects.equals(this.author, serviceDMSEntryRESTModel.author) &&
        Objects.equals(this.creator, serviceDMSEntryRESTModel.creator) &&
        Objects.equals(this.name, serviceDMSEntryRESTModel.name) &&
        Objects.equals(this.size, serviceDMSEntryRESTModel.size) &&
        Objects.equals(this.contentType, serviceDMSEntryRESTModel.contentType) &&
        Objects.equals(this.empfaenger, serviceDMSEntryRESTModel.empfaenger) &&
        Objects.equals(this.absender, serviceDMSEntryRESTModel.absender) &&
        Objects.equals(this.datum, serviceDMSEntryRESTModel.datum) &&
        Objects.equals(this.ansprechpartner, serviceDMSEntryRESTModel.ansprechpartner) &&
        Objects.equals(this.brutto, serviceDMSEntryRESTModel.brutto) &&
        Objects.equals(this.netto, serviceDMSEntryRESTModel.netto) &&
        Objects.equals(this.benutzer, serviceDMSEntryRESTModel.benutzer) &&
        Objects.equals(this.bemerkung, serviceDMSEntryRESTModel.bemerkung) &&
        Objects.equals(this.art, serviceDMSEntryRESTModel.art) &&
        Objects.equals(this.nummer, serviceDMSEntryRESTModel.nummer);
  }

  /**
   * Hashes the same fields as equals, so equal entries always share a hash code.
   */
  @Override
  public int hashCode() {
    return Objects.hash(uuid, title, description, id, modified, created, author, creator, name, size, contentType, empfaenger, absender, datum, ansprechpartner, brutto, netto, benutzer, bemerkung, art, nummer);
  }


  /**
   * Produces one indented line per field in declaration order and prints null for unset fields; a
   * uuid of "u1" gives the line "    uuid: u1".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ServiceDMSEntryRESTModel {\n");
    
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    modified: ").append(toIndentedString(modified)).append("\n");
    sb.append("    created: ").append(toIndentedString(created)).append("\n");
    sb.append("    author: ").append(toIndentedString(author)).append("\n");
    sb.append("    creator: ").append(toIndentedString(creator)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    size: ").append(toIndentedString(size)).append("\n");
    sb.append("    contentType: ").append(toIndentedString(contentType)).append("\n");
    sb.append("    empfaenger: ").append(toIndentedString(empfaenger)).append("\n");
    sb.append("    absender: ").append(toIndentedString(absender)).append("\n");
    sb.append("    datum: ").append(toIndentedString(datum)).append("\n");
    sb.append("    ansprechpartner: ").append(toIndentedString(ansprechpartner)).append("\n");
    sb.append("    brutto: ").append(toIndentedString(brutto)).append("\n");
    sb.append("    netto: ").append(toIndentedString(netto)).append("\n");
    sb.append("    benutzer: ").append(toIndentedString(benutzer)).append("\n");
    sb.append("    bemerkung: ").append(toIndentedString(bemerkung)).append("\n");
    sb.append("    art: ").append(toIndentedString(art)).append("\n");
    sb.append("    nummer: ").append(toIndentedString(nummer)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // A multi-line value such as a bemerkung of "x\ny" becomes "x\n    y", so its second line
    // stays indented inside the block.
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Maps each field to its JSON key explicitly; the Gson instance is only handed to the base class
   * constructor.
   */
  public static class SwaggerTypeAdapter extends TypeAdapter<ServiceDMSEntryRESTModel> {
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(JsonWriter out, ServiceDMSEntryRESTModel value) throws IOException {
      // Fields are written in declaration order and null ones are skipped, so JSON null never
      // appears in the output and an entry with nothing set yields {}.
      out.beginObject();
      if(value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      if(value.title != null) {
        out.name("title");
        out.value(value.title);
      }
      if(value.description != null) {
        out.name("description");
        out.value(value.description);
      }
      if(value.id != null) {
        out.name("id");
        out.value(value.id);
      }
      if(value.modified != null) {
        out.name("modified");
        out.value(value.modified);
      }
      if(value.created != null) {
        out.name("created");
        out.value(value.created);
      }
      if(value.author != null) {
        out.name("author");
        out.value(value.author);
      }
      if(value.creator != null) {
        out.name("creator");
        out.value(value.creator);
      }
      if(value.name != null) {
        out.name("name");
        out.value(value.name);
      }
      if(value.size != null) {
        out.name("size");
        out.value(value.size);
      }
      if(value.contentType != null) {
        out.name("contentType");
        out.value(value.contentType);
      }
      if(value.empfaenger != null) {
        out.name("empfaenger");
        out.value(value.empfaenger);
      }
      if(value.absender != null) {
        out.name("absender");
        out.value(value.absender);
      }
      if(value.datum != null) {
        out.name("datum");
        out.value(value.datum);
      }
      if(value.ansprechpartner != null) {
        out.name("ansprechpartner");
        out.value(value.ansprechpartner);
      }
      if(value.brutto != null) {
        out.name("brutto");
        out.value(value.brutto);
      }
      if(value.netto != null) {
        out.name("netto");
        out.value(value.netto);
      }
      if(value.benutzer != null) {
        out.name("benutzer");
        out.value(value.benutzer);
      }
      if(value.bemerkung != null) {
        out.name("bemerkung");
        out.value(value.bemerkung);
      }
      // art is left out when null like any other field, even though its schema marks it required.
      if(value.art != null) {
        out.name("art");
        out.value(value.art);
      }
      if(value.nummer != null) {
        out.name("nummer");
        out.value(value.nummer);
      }
        out.endObject();
    }

    @Override
    public ServiceDMSEntryRESTModel read(JsonReader in) throws IOException {
      ServiceDMSEntryRESTModel instance = new ServiceDMSEntryRESTModel();

      // Expects the next token to open an object; keys can come in any order, a repeated key keeps
      // its last value, and keys not listed below are skipped along with their whole value, nested
      // objects included.
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()){
          case "uuid":
            // The null must be consumed with nextNull so the reader advances past it; the field
            // then stays null.
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            // Every non-null value, for all twenty-one fields, goes through the base class's
            // readString, so they share one conversion path.
            instance.uuid = readString(in);
            break;
          case "title":
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            instance.title = readString(in);
            break;
          case "description":
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            instance.description = readString(in);
            break;
          case "id":
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            instance.id = readString(in);
            break;
          case "modified":
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            instance.modified = readString(in);
            break;
          case "created":
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            instance.created = readString(in);
            break;
          case "author":
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            instance.author = readString(in);
            break;
          case "creator":
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            instance.creator = readString(in);
            break;
          case "name":
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            instance.name = readString(in);
            break;
          // size is read through the same readString path as the text fields; the class never
          // turns it into a number.
          case "size":
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            instance.size = readString(in);
            break;
          case "contentType":
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            instance.contentType = readString(in);
            break;
          case "empfaenger":
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            instance.empfaenger = readString(in);
            break;
          case "absender":
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            instance.absender = readString(in);
            break;
          case "datum":
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            instance.datum = readString(in);
            break;
          case "ansprechpartner":
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            instance.ansprechpartner = readString(in);
            break;
          // brutto and netto arrive through readString like the others and are stored as text
          // without any numeric parsing.
          case "brutto":
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            instance.brutto = readString(in);
            break;
          case "netto":
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            instance.netto = readString(in);
            break;
          case "benutzer":
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            instance.benutzer = readString(in);
            break;
          case "bemerkung":
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            instance.bemerkung = readString(in);
            break;
          // A missing or null art leaves the field null; the required flag on its getter is not
          // checked here.
          case "art":
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            instance.art = readString(in);
            break;
          case "nummer":
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            instance.nummer = readString(in);
            break;
          // Additional keys in the input do not stop the read; their values are skipped and
          // nothing is stored for them.
          default:
            in.skipValue();
        }
      }
      // Closes the object and returns the instance even if no known key was present, in which case
      // every field is null.
      in.endObject();

      return instance;
    }
  }
}
