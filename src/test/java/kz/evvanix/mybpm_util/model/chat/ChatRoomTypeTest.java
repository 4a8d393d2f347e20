/*
 * Checks ChatRoomType, which joins a ChatType prefix and a dash with either a business-object
 * short id (BOI) or a plugin id (PLUGIN), and parses that text back into an equal value.
 */
package kz.evvanix.mybpm_util.model.chat;

import java.util.Optional;

import kz.evvanix.mybpm_util.ids.Ids;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ChatRoomTypeTest {

  @Test
  void chatRooms() {
    ObjectId boId = Ids.generate();
    ChatRoomType boi = ChatRoomType.ofBoi(boId);
    assertEquals("BOI-" + Ids.toStrId(boId), boi.strValue());
    assertEquals(boi, ChatRoomType.parse(boi.strValue()));
    assertEquals(boId, boi.boId());
    ChatRoomType plugin = ChatRoomType.parseOrNull("PLUGIN-p1");
    assertEquals(ChatRoomType.of(ChatType.PLUGIN, "p1"), plugin);
    // For PLUGIN the text after the dash is kept as pluginId, and id stays null.
    assertEquals("p1", plugin.pluginId);
    assertEquals("PLUGIN-p1", plugin.strValue());
    assertEquals(Optional.of(ChatType.PLUGIN), ChatType.byPrefix("PLUGIN"));
    // byPrefix is case-sensitive, so "plugin" finds nothing.
    assertEquals(Optional.empty(), ChatType.byPrefix("plugin"));
    assertSame(plugin, ChatRoom.of("r1", plugin).type);
    assertThrows(IllegalArgumentException.class, () -> ChatRoomType.parse("ROOM-1"));
    // For the unknown prefix "ROOM", parse throws and parseOrNull gives null.
    assertNull(ChatRoomType.parseOrNull("ROOM-1"));
  }

  @Test
  void chatRoomRules() {
    // null parses to null, but malformed text, with an extra dash or with no dash at all, throws.
    assertNull(ChatRoomType.parse(null));
    assertThrows(IllegalArgumentException.class, () -> ChatRoomType.parse("BOI-a-b"));
    assertThrows(IllegalArgumentException.class, () -> ChatRoomType.parse("BOI"));
    assertNotEquals(ChatRoomType.of(ChatType.BOI, "x"), ChatRoomType.of(ChatType.PLUGIN, "x"));
    assertNull(ChatRoomType.of(ChatType.PLUGIN, "p1").id);
    assertThrows(NullPointerException.class, () -> ChatRoomType.of(null, "x").strValue());
    // ofBoi needs an id and throws NullPointerException on null.
    assertThrows(NullPointerException.class, () -> ChatRoomType.ofBoi(null));
  }
}
