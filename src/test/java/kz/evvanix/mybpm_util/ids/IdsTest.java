/*
 * Pins the Ids conversions between an ObjectId, its 24-character hex text and a 16-character short
 * string, together with the null-tolerant variants, the random code generators, XOR mixing and set
 * differences. The key rule is the round trip: toStrId then toObjectId gives back the ObjectId,
 * and xor with the same mix applied twice restores the input.
 */
package kz.evvanix.mybpm_util.ids;

import java.util.HashSet;
import java.util.Set;

import kz.evvanix.mybpm_util.error.IllegalId;
import kz.evvanix.mybpm_util.model.enums.OrgNodeType;
import kz.evvanix.mybpm_util.model.enums.OrgUnitType;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class IdsTest {

  @Test
  void shortStringIds() {
    ObjectId objectId = new ObjectId("fbefbeffffff000000000000");
    String strId = Ids.toStrId(objectId);
    // A fixed hex value must map to exactly this short string, so the short encoding is frozen
    // here, and short ids stored earlier depend on it.
    assertEquals("@@@@~~~~AAAAAAAA", strId);
    assertEquals(objectId, Ids.toObjectId(strId));
    assertEquals("fbefbeffffff000000000000", Ids.toHex(strId));
    // fullIdsJson accepts either form, gives the same text for both and names the short id under
    // "id".
    assertEquals(Ids.fullIdsJson(strId), Ids.fullIdsJson(objectId.toHexString()));
    assertTrue(Ids.fullIdsJson(strId).contains("\"id\" : \"" + strId + "\""));
    assertTrue(Ids.equals(strId, objectId) && Ids.equals(objectId, strId));
    // anyStrToId is deterministic: the same text gives the same id, and anyStrToStrId is its short
    // form.
    assertEquals(Ids.anyStrToId("text"), Ids.anyStrToId("text"));
    assertNotEquals(Ids.anyStrToId("text"), Ids.anyStrToId("text2"));
    assertEquals(Ids.toStrId(Ids.anyStrToId("text")), Ids.anyStrToStrId("text"));
    assertEquals(16, Ids.generateStr().length());
    // The thrown IllegalId keeps the rejected text in strId.
    IllegalId e = assertThrows(IllegalId.class, () -> Ids.toObjectId("not an id!"));
    assertEquals("not an id!", e.strId);
  }

  @Test
  void idVariantsAndNulls() {
    ObjectId objectId = Ids.generate();
    String strId = Ids.toStrId(objectId);
    assertEquals(strId, Ids.idToStrVariant(objectId));
    assertEquals(strId, Ids.idToStrVariantOrNull(strId));
    assertEquals(objectId, Ids.idToObjectVariant(strId));
    assertEquals(objectId, Ids.idToObjectVariantOrNull(objectId));
    // toLongId turns a short id into the hex text of its ObjectId.
    assertEquals(objectId.toHexString(), Ids.toLongId(strId));
    assertNull(Ids.toStrIdOrNull(null));
    assertNull(Ids.toObjectIdOrNull(null));
    assertNull(Ids.idToStrVariantOrNull(null));
    assertNull(Ids.idToObjectVariantOrNull(null));
    assertNull(Ids.toLongId(null));
    // A Long is neither id form, so both variant converters throw IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> Ids.idToStrVariant(42L));
    assertThrows(IllegalArgumentException.class, () -> Ids.idToObjectVariant(42L));
    // A short id of the wrong length decodes but is no ObjectId.
    assertThrows(IllegalId.class, () -> Ids.toObjectId("AAAA"));
    // An unparsable short id makes equals throw rather than return false, yet two identical
    // strings compare true.
    assertThrows(IllegalId.class, () -> Ids.equals("bad id", objectId));
    assertTrue(Ids.equals("same", "same"));
    assertThrows(IllegalArgumentException.class, () -> Ids.fullIdsJson("neither"));
  }

  @Test
  void randomCodes() {
    String invitationId = Ids.generateInvitationId();
    // Invitation ids are 86 characters long and hold none of '=', '/' or '+'.
    assertEquals(86, invitationId.length());
    assertFalse(invitationId.matches(".*[=/+].*"));
    assertNotEquals(invitationId, Ids.generateInvitationId());
    // A verify code is exactly n decimal digits; 0 gives "" and a negative length raises
    // NegativeArraySizeException.
    assertTrue(Ids.generateVerifyCode(6).matches("[0-9]{6}"));
    assertEquals("", Ids.generateVerifyCode(0));
    assertThrows(NegativeArraySizeException.class, () -> Ids.generateVerifyCode(-1));
  }

  @Test
  void idMixing() {
    ObjectId id = Ids.generate(), mix = Ids.generate(), other = Ids.generate();
    String strId = Ids.toStrId(id);
    assertNotEquals(id, Ids.xor(id, mix));
    assertEquals(id, Ids.xor(Ids.xor(id, mix), mix));
    assertEquals(strId, Ids.xorStr(Ids.xorStr(strId, mix), Ids.toStrId(mix)));
    // Mixing with several ids is undone by applying them again in reverse order.
    assertEquals(id, Ids.xor(Ids.xor(id, mix, other), other, mix));
    assertEquals(Ids.toStrId(Ids.xor(id, mix, other)), Ids.xorStr(id, mix, other));

    // The Mixer keeps the type: a GROUP unit stays GROUP and a COMPANY node stays COMPANY, and
    // only the ObjectId inside is xored.
    Ids.Mixer mixer = Ids.mixer(mix);
    OrgUnitId unit = OrgUnitId.ofGroup(id);
    OrgUnitId mixedUnit = mixer.xor(unit);
    assertEquals(OrgUnitType.GROUP, mixedUnit.type);
    assertEquals(Ids.xor(id, mix), mixedUnit.objectId());
    assertEquals(unit, mixer.xor(mixedUnit));
    OrgNodeId node = OrgNodeId.ofCompany(id);
    assertEquals(OrgNodeType.COMPANY, mixer.xor(node).type);
    assertEquals(node, mixer.xor(mixer.xor(node)));
    assertEquals(id, mixer.xor(mixer.xor(id)));
    assertEquals(strId, mixer.xor(mixer.xor(strId)));
    // xorOrNull passes null through, where xor on a bad short id throws IllegalId.
    assertEquals(Ids.xor(id, mix), mixer.xorOrNull(id));
    assertNull(mixer.xorOrNull(null));
    assertThrows(IllegalId.class, () -> mixer.xor("bad id"));
  }

  @Test
  void idSetChanges() {
    Set<String> oldIds = new HashSet<>(Set.of("a", "b")), newIds = new HashSet<>(Set.of("b", "c"));
    // idsToAdd is new minus old and idsToDel is old minus new; neither input set is changed, and
    // equal sets give nothing to add.
    assertEquals(Set.of("c"), Ids.idsToAdd(oldIds, newIds));
    assertEquals(Set.of("a"), Ids.idsToDel(oldIds, newIds));
    assertEquals(Set.of("a", "b"), oldIds);
    assertEquals(Set.of("b", "c"), newIds);
    assertEquals(Set.of(), Ids.idsToAdd(newIds, newIds));
  }
}
