/*
 * Static helpers for the program's id formats. An ObjectId is written as a 16-character Base64
 * string with '/' and '+' swapped for '~' and '@', and read back from it. The class also converts
 * between that string, the ObjectId and hex, generates random ids and codes from a per-thread
 * SecureRandom, and XOR-combines ids. Mixer applies one fixed XOR mask to org ids.
 */
package kz.evvanix.mybpm_util.ids;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import kz.evvanix.mybpm_util.error.IllegalId;

import org.bson.types.ObjectId;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public class Ids {

  /**
   * Each thread gets its own SecureRandom instance, so concurrent generators do not share one.
   */
  public static final ThreadLocal<SecureRandom> rnd = ThreadLocal.withInitial(SecureRandom::new);

  private static final char C1 = '~';
  private static final char C2 = '@';

  public static final String ANY_ID = "5KoCpPcpe@BWixhR";

  @NotNull
  public static ObjectId generate() {
    // All 12 bytes are random, so the id carries no timestamp or counter and sorts in no time
    // order.
    byte[] bytes = new byte[12];
    rnd.get().nextBytes(bytes);
    return new ObjectId(bytes);
  }

  @NotNull
  public static String generateStr() {
    return toStrId(generate());
  }

  @NotNull
  private static String base64_to_strId(String base64) {
    return base64.replace('/', C1).replace('+', C2);
  }

  @NotNull
  private static String strId_to_base64(@NotNull String strId) {
    return strId.replace(C1, '/').replace(C2, '+');
  }

  @NotNull
  public static String toStrId(ObjectId objectId) {
    // 12 bytes are 96 bits, which is 16 Base64 characters with no '=' padding; the character swap
    // then gives the compact strId form.
    return base64_to_strId(Base64.getEncoder().encodeToString(objectId.toByteArray()));
  }

  @NotNull
  public static String generateInvitationId() {
    // 64 bytes encode to 88 Base64 characters, the last two being '=' padding, so after the strip
    // the result is 86 characters.
    byte[] bytes = new byte[64];
    rnd.get().nextBytes(bytes);
    return base64_to_strId(Base64.getEncoder().encodeToString(bytes)).replaceAll("=", "");
  }

  @NotNull
  public static String generateVerifyCode(int len) {
    String digits = "0123456789";
    char[] charArray = new char[len];
    for (int i = 0; i < len; i++) {
      charArray[i] = digits.charAt(rnd.get().nextInt(digits.length()));
    }
    return new String(charArray);
  }

  @Contract("null -> null")
  public static String toStrIdOrNull(ObjectId objectId) {
    return objectId == null ? null : toStrId(objectId);
  }

  @Contract("null -> null")
  public static ObjectId toObjectIdOrNull(String strId) {
    if (strId == null) return null;
    return toObjectId(strId);
  }

  @NotNull
  public static ObjectId toObjectId(@NotNull String strId) {
    try {
      // Undo the character swap before decoding. Bad Base64 or a decoded length other than 12
      // bytes raises IllegalArgumentException, which is rewrapped as IllegalId.
      final String base64str = strId_to_base64(strId);
      byte[] bytes = Base64.getDecoder().decode(base64str);
      return new ObjectId(bytes);
    } catch (IllegalArgumentException e) {
      throw new IllegalId(strId, e);
    }
  }

  @NotNull
  public static ObjectId anyStrToId(@NotNull String anyStr) {
    try {
      final MessageDigest digest = MessageDigest.getInstance("MD5");
      digest.update(anyStr.getBytes(StandardCharsets.UTF_8));
      final byte[] digestBytes = digest.digest();
      final byte[] bytes = new byte[12];
      // Keep the first 12 of the 16 digest bytes, so the same input string always maps to the same
      // ObjectId.
      System.arraycopy(digestBytes, 0, bytes, 0, 12);
      return new ObjectId(bytes);
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    }
  }

  @NotNull
  public static String anyStrToStrId(@NotNull String anyStr) {
    return toStrId(anyStrToId(anyStr));
  }

  @NotNull
  public static String idToStrVariant(@NotNull Object id) {
    // A String is returned unchecked; it is not decoded or validated here.
    if (id instanceof String) return (String) id;
    if (id instanceof ObjectId) return toStrId((ObjectId) id);
    throw new IllegalArgumentException("Unknown id " + id.getClass() + " with value `" + id + "`");
  }

  @Contract("null -> null")
  public static String idToStrVariantOrNull(Object id) {
    if (id == null) return null;
    return idToStrVariant(id);
  }

  @Contract("null -> null")
  public static ObjectId idToObjectVariantOrNull(Object id) {
    return id == null ? null : idToObjectVariant(id);
  }

  @NotNull
  public static ObjectId idToObjectVariant(@NotNull Object id) {
    Objects.requireNonNull(id, "veoNs1384T :: id is null");

    if (id instanceof ObjectId) {
      return (ObjectId) id;
    }

    if (id instanceof String) {
      return toObjectId((String) id);
    }

    throw new IllegalArgumentException(
      "2m8PK7eFS8 :: Unknown id " + id.getClass() + " with value `" + id + "`");
  }

  @NotNull
  public static String toHex(Object id) {
    return idToObjectVariant(id).toHexString();
  }

  public static String fullIdsJson(String strId) {
    ObjectId objectId;
    String id;

    // First try strId as the compact Base64 form; if that fails, read it as a 24-character hex
    // ObjectId. If both fail, the hex constructor's exception propagates.
    try {
      objectId = toObjectId(strId);
      id = strId;
    } catch (Exception e) {
      objectId = new ObjectId(strId);
      id = toStrId(objectId);
    }

    return "{"
      + "  \"id\" : \"" + id + "\""
      + ",  \"objectId\" : \"" + toHex(objectId) + "\""
      + "}";
  }

  /**
   * A String and an ObjectId are compared by decoding the String, which throws IllegalId if it is
   * malformed; two Strings are compared literally.
   */
  public static boolean equals(Object id1, Object id2) {

    if (id1 instanceof String && id2 instanceof ObjectId) {
      return toObjectId((String) id1).equals(id2);
    }

    if (id1 instanceof ObjectId && id2 instanceof String) {
      return toObjectId((String) id2).equals(id1);
    }

    return Objects.equals(id1, id2);
  }

  @NotNull
  public static ObjectId xor(@NotNull Object first, @NotNull Object second) {
    final ObjectId id1 = idToObjectVariant(first), id2 = idToObjectVariant(second);

    byte[] bytes = id1.toByteArray(),
      bytes2 = id2.toByteArray();

    // A byte-wise XOR is its own inverse, so xor(xor(a, b), b) returns a; Mixer relies on this to
    // mask and later unmask ids with the same value.
    for (int i = 0; i < 12; i++) {
      bytes[i] ^= bytes2[i];
    }
    return new ObjectId(bytes);
  }

  @NotNull
  public static String xorStr(@NotNull Object first, @NotNull Object second) {
    return toStrId(xor(first, second));
  }

  @NotNull
  public static ObjectId xor(@NotNull Object first, @NotNull Object second, @NotNull Object third) {
    final ObjectId id1 = idToObjectVariant(first), id2 = idToObjectVariant(second), id3 = idToObjectVariant(third);

    byte[] bytes = id1.toByteArray(),
      bytes2 = id2.toByteArray(),
      bytes3 = id3.toByteArray();

    for (int i = 0; i < 12; i++) {
      bytes[i] ^= bytes2[i] ^ bytes3[i];
    }
    return new ObjectId(bytes);
  }

  @NotNull
  public static String xorStr(@NotNull Object first, @NotNull Object second, @NotNull Object third) {
    return toStrId(xor(first, second, third));
  }

  /**
   * Holds one mask id and XORs it into org ids while keeping their type, so applying the same
   * Mixer twice restores the original id.
   */
  public static class Mixer {
    private final ObjectId mix;


    public OrgUnitId xor(OrgUnitId orgUnitId) {
      return OrgUnitId.of(Ids.xor(mix, orgUnitId.objectId()), orgUnitId.type);
    }

    public OrgNodeId xor(OrgNodeId orgNodeId) {
      return OrgNodeId.of(Ids.xor(mix, orgNodeId.objectId()), orgNodeId.type);
    }

    public ObjectId xor(ObjectId id) {
      return Ids.xor(mix, id);
    }

    public ObjectId xorOrNull(ObjectId id) {
      return id == null ? null : xor(id);
    }

    public String xor(String id) {
      return Ids.xorStr(mix, id);
    }

    public Mixer(ObjectId mix) {
      this.mix = mix;
    }
  }

  public static Mixer mixer(ObjectId mix) {
    return new Mixer(mix);
  }


  /**
   * Works on copies, so the inputs are untouched; with old {a, b} and new {b, c} this returns {c}
   * and idsToDel returns {a}.
   */
  public static Set<String> idsToAdd(Set<String> oldIds, Set<String> newIds) {
    final HashSet<String> oldSet = new HashSet<>(oldIds);
    final HashSet<String> newSet = new HashSet<>(newIds);
    newSet.removeAll(oldSet);
    return newSet;
  }

  public static Set<String> idsToDel(Set<String> oldIds, Set<String> newIds) {
    final HashSet<String> oldSet = new HashSet<>(oldIds);
    final HashSet<String> newSet = new HashSet<>(newIds);
    oldSet.removeAll(newSet);
    return oldSet;
  }

  /**
   * Returns the 24-character hex form of a String or ObjectId id; null passes through as null.
   */
  public static String toLongId(Object id) {
    if (id == null) return null;
    return idToObjectVariant(id).toHexString();
  }
}
