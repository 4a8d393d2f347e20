/*
 * Records what a chat is bound to: a business object (BOI) or a plugin (PLUGIN). The value is kept
 * in id or pluginId depending on the type. strValue writes "prefix-value" and parse reads it back,
 * so both depend on ChatType prefixes. parseOrNull turns malformed text into null. Equality and
 * hashing compare all three fields.
 */
package kz.evvanix.mybpm_util.model.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

import kz.evvanix.mongo_kafka.gen.annotation.StrGenerator;
import kz.evvanix.mongo_kafka.gen.annotation.StrParser;
import kz.evvanix.mybpm_util.ids.Ids;
import kz.evvanix.mybpm_util_light.ann.Json;
import kz.evvanix.mybpm_util_light.ann.dumping.MixingId;

import org.bson.types.ObjectId;

/**
 * <u>Утиль</u>
 * <h1>Чат</h1>
 * Класс, который определяет, к чему привязан чат и какой определенный чат необходимо показать пользователю
 */
@Json
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomType {
  /**
   * Тип привязки чата.
   */
  public ChatType type;

  /**
   * Если {@link #type} равен {@link ChatType#BOI}, то тут хранится последовательность символов
   * идентификатора бизнес объекта, к которому привязан этот чат
   */
  @MixingId
  public String id;
  /**
   * Если {@link #type} равен {@link ChatType#PLUGIN}, то тут хранится последовательность символов
   * идентификатора плагина
   */
  public String pluginId;

  @StrGenerator
  public String strValue() {
    Objects.requireNonNull(type);
    // PLUGIN reads pluginId; the default branch, reached by BOI, reads id.
    switch (type) {
      case PLUGIN:
        Objects.requireNonNull(pluginId);
        return type.prefix() + '-' + pluginId;
      default:
        Objects.requireNonNull(id);
        return type.prefix() + '-' + id;
    }
  }

  @Override
  public String toString() {
    switch (type) {
      case PLUGIN:
        return getClass().getSimpleName() + '{' + type + '-' + pluginId + '}';
      default:
        return getClass().getSimpleName() + '{' + type + '-' + id + '}';
    }
  }

  @StrParser
  public static ChatRoomType parse(String chatRoomTypeStr) {
    // Null text gives null rather than an exception.
    if (chatRoomTypeStr == null) {
      return null;
    }
    // Example: "PLUGIN-x" splits into "PLUGIN" and "x"; byPrefix finds PLUGIN and of stores the
    // converted "x" in pluginId. A value containing '-' gives more than two parts and is rejected.
    String[] strings = chatRoomTypeStr.split("-");
    if (strings.length != 2) throw new IllegalArgumentException("Vdx1zq2Rtf :: chatRoomTypeStr = `" + chatRoomTypeStr + "`");
    return of(ChatType.byPrefix(strings[0]).orElseThrow(() ->
      new IllegalArgumentException("767o5w8pm1 :: Illegal chat room type prefix = `" + strings[0] + "`")), strings[1]);
  }

  public static ChatRoomType of(ChatType type, Object id) {
    Objects.requireNonNull(id, "id");
    ChatRoomType ret = new ChatRoomType();
    // For BOI or PLUGIN exactly one of id and pluginId is filled and the other stays null.
    if (type == ChatType.BOI) {
      ret.id = Ids.idToStrVariant(id);
    } else if (type == ChatType.PLUGIN) {
      ret.pluginId = Ids.idToStrVariant(id);
    }
    ret.type = type;
    return ret;
  }

  public static ChatRoomType ofBoi(Object boId) {
    return of(ChatType.BOI, boId);
  }

  public static ChatRoomType parseOrNull(String roomTypeStr) {
    try {
      return parse(roomTypeStr);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ChatRoomType roomType = (ChatRoomType) o;
    return Objects.equals(id, roomType.id) && type == roomType.type && Objects.equals(pluginId, roomType.pluginId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, type, pluginId);
  }

  /**
   * Reads id, which of fills only for BOI rooms.
   */
  public ObjectId boId() {
    return Ids.toObjectId(id);
  }
}
