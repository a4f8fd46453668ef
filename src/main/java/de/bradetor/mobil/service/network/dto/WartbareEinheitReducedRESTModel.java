/*
 * Data object for a JSON record with a few string fields, an Integer sort index and an optional
 * list of WartbareEinheitChildRESTModel children. The fluent methods set a field and return this,
 * so calls can be chained; the plain setters do the same without returning anything. The nested
 * SwaggerTypeAdapter moves the object to and from JSON with Gson's streaming reader and writer. On
 * write it leaves out every null field, and on read it leaves a field null when the key is missing
 * or holds JSON null. equals, hashCode and toString all cover the same six fields.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WartbareEinheitReducedRESTModel {
	@SerializedName("uuid")
	private String uuid = null;

	@SerializedName("bezeichnung")
	private String bezeichnung = null;

	@SerializedName("parentUUID")
	private String parentUUID = null;

	@SerializedName("sortIdx")
	private Integer sortIdx = null;

	@SerializedName("scancode")
	private String scancode = null;

	@SerializedName("childs")
	private List<WartbareEinheitChildRESTModel> childs = null;

	public WartbareEinheitReducedRESTModel uuid(String uuid) {
		this.uuid = uuid;
		return this;
	}

	@Schema(required = true, description = "")
	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public WartbareEinheitReducedRESTModel bezeichnung(String bezeichnung) {
		this.bezeichnung = bezeichnung;
		return this;
	}

	@Schema(description = "")
	public String getBezeichnung() {
		return bezeichnung;
	}

	public void setBezeichnung(String bezeichnung) {
		this.bezeichnung = bezeichnung;
	}

	public WartbareEinheitReducedRESTModel parentUUID(String parentUUID) {
		this.parentUUID = parentUUID;
		return this;
	}

	@Schema(description = "")
	public String getParentUUID() {
		return parentUUID;
	}

	public void setParentUUID(String parentUUID) {
		this.parentUUID = parentUUID;
	}

	public WartbareEinheitReducedRESTModel sortIdx(Integer sortIdx) {
		this.sortIdx = sortIdx;
		return this;
	}

	@Schema(description = "")
	public Integer getSortIdx() {
		return sortIdx;
	}

	public void setSortIdx(Integer sortIdx) {
		this.sortIdx = sortIdx;
	}

	public WartbareEinheitReducedRESTModel scancode(String scancode) {
		this.scancode = scancode;
		return this;
	}

	@Schema(description = "")
	public String getScancode() {
		return scancode;
	}

	public void setScancode(String scancode) {
		this.scancode = scancode;
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later changes to that list show up in
	 * this model.
	 */
	public WartbareEinheitReducedRESTModel childs(List<WartbareEinheitChildRESTModel> childs) {
		this.childs = childs;
		return this;
	}

	/**
	 * The ArrayList is only created on the first add. If a list was already set through childs or
	 * setChilds, the item goes into that caller's list, which must then allow adding; for example,
	 * Collections.emptyList() throws UnsupportedOperationException.
	 */
	public WartbareEinheitReducedRESTModel addChildsItem(WartbareEinheitChildRESTModel childsItem) {
		if(childs == null) {
			childs = new ArrayList<WartbareEinheitChildRESTModel>();
		}

		childs.add(childsItem);
		return this;
	}

	@Schema(description = "")
	public List<WartbareEinheitChildRESTModel> getChilds() {
		return childs;
	}

	public void setChilds(List<WartbareEinheitChildRESTModel> childs) {
		this.childs = childs;
	}

	@Override
	public boolean equals(Object o) {
		if(this == o) {
			return true;
		}

		// Uses an exact class comparison instead of instanceof, so a subclass instance never
		// equals this one and equals stays symmetric.
		if((o == null) || (getClass() != o.getClass())) {
			return false;
		}

		WartbareEinheitReducedRESTModel wartbareEinheitReducedRESTModel = (WartbareEinheitReducedRESTModel) o;
		// The childs lists are compared with List.equals, which checks order and each element, so
		// a null list and an empty list are not equal.
		return Objects.equals(this.uuid, wartbareEinheitReducedRESTModel.uuid)
				&& Objects.equals(this.bezeichnung, wartbareEinheitReducedRESTModel.bezeichnung)
				&& Objects.equals(this.parentUUID, wartbareEinheitReducedRESTModel.parentUUID)
				&& Objects.equals(this.sortIdx, wartbareEinheitReducedRESTModel.sortIdx)
				&& Objects.equals(this.scancode, wartbareEinheitReducedRESTModel.scancode)
				&& Objects.equals(this.childs, wartbareEinheitReducedRESTModel.childs);
	}

	@Override
	public int hashCode() {
		// Hashes the same six fields that equals compares, so equal models always get the same
		// hash code.
		return Objects.hash(uuid, bezeichnung, parentUUID, sortIdx, scancode, childs);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class WartbareEinheitReducedRESTModel {\n");

		sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
		sb.append("    bezeichnung: ").append(toIndentedString(bezeichnung)).append("\n");
		sb.append("    parentUUID: ").append(toIndentedString(parentUUID)).append("\n");
		sb.append("    sortIdx: ").append(toIndentedString(sortIdx)).append("\n");
		sb.append("    scancode: ").append(toIndentedString(scancode)).append("\n");
		sb.append("    childs: ").append(toIndentedString(childs)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces (except the first line).
	 */
	private String toIndentedString(Object o) {
		if(o == null) {
			return "null";
		}

		// Indents the continuation lines of a nested multi-line toString; for example "a\nb"
		// becomes "a\n    b".
		return o.toString().replace("\n", "\n    ");
	}

	/**
	 * Reads and writes the private fields directly instead of going through getters and setters;
	 * the Gson instance is handed to the base adapter.
	 */
	public static class SwaggerTypeAdapter extends TypeAdapter<WartbareEinheitReducedRESTModel> {
		public SwaggerTypeAdapter(Gson gson) {
			super(gson);
		}

		@Override
		public void write(JsonWriter out, WartbareEinheitReducedRESTModel value) throws IOException {
			// The value must not be null, because its fields are read without a check. A model
			// with only uuid "x" set is written as {"uuid":"x"}.
			out.beginObject();

			if(value.uuid != null) {
				out.name("uuid");
				out.value(value.uuid);
			}
			if(value.bezeichnung != null) {
				out.name("bezeichnung");
				out.value(value.bezeichnung);
			}
			if(value.parentUUID != null) {
				out.name("parentUUID");
				out.value(value.parentUUID);
			}
			if(value.sortIdx != null) {
				out.name("sortIdx");
				out.value(value.sortIdx);
			}
			if(value.scancode != null) {
				out.name("scancode");
				out.value(value.scancode);
			}
			if(value.childs != null) {
				out.name("childs");
				// Children are written by the list adapter that the base class supplies for the
				// element type.
				getListAdapter(WartbareEinheitChildRESTModel.class).write(out, value.childs);
			}

			out.endObject();
		}

		@Override
		public WartbareEinheitReducedRESTModel read(JsonReader in) throws IOException {
			// Starts from a fresh model with every field null, so any key missing from the JSON
			// stays null.
			WartbareEinheitReducedRESTModel model = new WartbareEinheitReducedRESTModel();
			in.beginObject();
			while(in.hasNext()) {
				// Keys are handled in whatever order they arrive; if a key appears twice, the
				// later value overwrites the earlier one.
				switch(in.nextName()) {
					case "uuid":
						// A JSON null must be consumed with nextNull so the reader moves past it;
						// the field keeps its null.
						if(in.peek() == JsonToken.NULL) {
							in.nextNull();
						} else {
							model.uuid = readString(in);
						}
						break;

					case "bezeichnung":
						if(in.peek() == JsonToken.NULL) {
							in.nextNull();
						} else {
							model.bezeichnung = readString(in);
						}
						break;

					case "parentUUID":
						if(in.peek() == JsonToken.NULL) {
							in.nextNull();
						} else {
							model.parentUUID = readString(in);
						}
						break;

					case "sortIdx":
						if(in.peek() == JsonToken.NULL) {
							in.nextNull();
						} else {
							model.sortIdx = readInteger(in);
						}
						break;

					case "scancode":
						if(in.peek() == JsonToken.NULL) {
							in.nextNull();
						} else {
							model.scancode = readString(in);
						}
						break;

					case "childs":
						if(in.peek() == JsonToken.NULL) {
							in.nextNull();
						} else {
							model.childs = getListAdapter(WartbareEinheitChildRESTModel.class).read(in);
						}
						break;

					default:
						// Consumes the value of an unknown key, including a nested object or
						// array, so the next nextName call lands on a name again.
						in.skipValue();
				}
			}
			in.endObject();

			return model;
		}
	}
}
