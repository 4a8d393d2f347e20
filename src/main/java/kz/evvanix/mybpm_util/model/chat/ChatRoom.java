/*
 * Pairs a room id with the ChatRoomType it is bound to; of stores both arguments unchecked, and
 * toString prints them.
 */
package kz.evvanix.mybpm_util.model.chat;

import kz.evvanix.mybpm_util_light.ann.Json;

/**
 * <u>Утиль</u>
 * "Комната"
 */
@Json
public class ChatRoom {
  public String id;
  public ChatRoomType type;

  public static ChatRoom of(String id, ChatRoomType roomType) {
    ChatRoom chatRoom = new ChatRoom();
    chatRoom.id = id;
    chatRoom.type = roomType;
    return chatRoom;
  }

  @Override
  public String toString() {
    return "ChatRoom(" +
      "id=" + id +
      ", type=" + type +
      ')';
  }
}
