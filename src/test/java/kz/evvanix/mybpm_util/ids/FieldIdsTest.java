/*
 * Checks the field-id value types by round trips: each id is built, printed with strValue, parsed
 * back and compared, and malformed or mixed-up strings are expected to fail. FieldId joins the
 * archetype prefix and the id with ':', KanbanCardFieldId joins them with '-', and the
 * business-object ids join their parts with '-'. Each assertion also fixes which exception a bad
 * input raises, so a change to a parser shows up here.
 */
package kz.evvanix.mybpm_util.ids;

import kz.evvanix.mybpm_util_light.enums.BoFieldArchetype;
import kz.evvanix.mybpm_util_light.enums.BoNativeFieldType;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class FieldIdsTest {

  @Test
  void fieldIds() {
    FieldId dynamic = FieldId.ofDynamic("f1");
    // A dynamic field prints as the DYNAMIC prefix, a colon and the raw id, so "f1" gives the
    // prefix plus ":f1".
    assertEquals(BoFieldArchetype.DYNAMIC.prefix() + ":f1", dynamic.strValue());
    assertEquals(dynamic, FieldId.parse(dynamic.strValue()));
    FieldId nativeId = FieldId.ofNative(BoNativeFieldType.NAME);
    // A native id built from the enum parses back equal to one built from the constant's name, so
    // the printed form carries only that name.
    assertEquals(FieldId.of("NAME", BoFieldArchetype.NATIVE), FieldId.parse(nativeId.strValue()));
    // "X" is no archetype prefix, so parse throws IllegalArgumentException rather than returning
    // null.
    assertThrows(IllegalArgumentException.class, () -> FieldId.parse("X:f1"));

    // For a native type the card also exposes the enum and its label in four languages; the
    // expected texts below fix those labels for CREATED_AT.
    KanbanCardFieldId card = KanbanCardFieldId.ofNative(BoNativeFieldType.CREATED_AT);
    assertEquals(BoFieldArchetype.NATIVE.prefix() + "-CREATED_AT", card.strValue());
    assertEquals(card, KanbanCardFieldId.parse(card.strValue()));
    assertEquals(BoNativeFieldType.CREATED_AT, card.nativeFieldType());
    assertEquals("Дата создания", card.labelRus());
    assertEquals("Created at", card.labelEng());
    assertEquals("Құрылған күні", card.labelKaz());
    assertEquals("Qurylğan küni", card.labelQaz());
    // A dynamic card has no native type, so nativeFieldType and every label return null instead of
    // throwing.
    KanbanCardFieldId dynamicCard = KanbanCardFieldId.ofDynamic("f1");
    assertEquals(dynamicCard, KanbanCardFieldId.parseOrNull(dynamicCard.strValue()));
    assertNull(dynamicCard.nativeFieldType());
    assertNull(dynamicCard.labelRus());
    assertNull(dynamicCard.labelEng());
    assertNull(dynamicCard.labelKaz());
    assertNull(dynamicCard.labelQaz());
    assertThrows(IllegalArgumentException.class, () -> KanbanCardFieldId.parse("X-f1"));
    // parse throws on an unknown prefix where parseOrNull gives null.
    assertNull(KanbanCardFieldId.parseOrNull("X-f1"));
  }

  @Test
  void fieldIdRules() {
    // Each form has its own separator, so an id holding it, or the other form, is rejected.
    assertThrows(IllegalArgumentException.class, () -> FieldId.parse(FieldId.ofDynamic("a:b").strValue()));
    assertThrows(IllegalArgumentException.class, () -> KanbanCardFieldId.parse(KanbanCardFieldId.ofDynamic("a-b").strValue()));
    assertThrows(IllegalArgumentException.class, () -> FieldId.parse(KanbanCardFieldId.ofDynamic("f1").strValue()));
    assertNull(KanbanCardFieldId.parseOrNull(null));
    // The same text under different archetypes stays unequal, so the archetype takes part in
    // equality.
    assertNotEquals(FieldId.ofDynamic("NAME"), FieldId.ofNative(BoNativeFieldType.NAME));
    assertNotEquals(KanbanCardFieldId.ofDynamic("NAME"), KanbanCardFieldId.ofNative(BoNativeFieldType.NAME));
    // FieldId.of takes a null archetype and fails only when printed, while KanbanCardFieldId.of
    // fails at once on a null id.
    assertThrows(NullPointerException.class, () -> FieldId.of("f1", null).strValue());
    assertThrows(NullPointerException.class, () -> KanbanCardFieldId.of(null, BoFieldArchetype.DYNAMIC));
    // A native card whose id names no native field type is built without error and throws only
    // when a label is asked for.
    assertThrows(IllegalArgumentException.class, () -> KanbanCardFieldId.of("nope", BoFieldArchetype.NATIVE).labelEng());
  }

  @Test
  void businessObjectIds() {
    ObjectId boId = Ids.generate();
    BoFieldId boFieldId = BoFieldId.of(boId, "f1");
    // BoFieldId prints the short form of the object id, a dash, then the field id; with three
    // parts, as in "a-b-c", parsing fails.
    assertEquals(Ids.toStrId(boId) + "-f1", boFieldId.strValue());
    assertEquals(boFieldId, BoFieldId.parse(boFieldId.strValue()));
    assertEquals(boId, BoFieldId.parseOrNull(boFieldId.strValue()).boObjectId());
    assertThrows(IllegalArgumentException.class, () -> BoFieldId.parse("a-b-c"));

    // RefFieldId has exactly three dash-joined parts: "f-b" and "f-b-r-x" are rejected, while the
    // one-argument of still round-trips through its own printed form.
    RefFieldId ref = RefFieldId.of("f", "b", "r");
    assertEquals("f-b-r", ref.strValue());
    assertEquals(ref, RefFieldId.parse("f-b-r"));
    assertEquals(RefFieldId.of("f"), RefFieldId.parse(RefFieldId.of("f").strValue()));
    assertThrows(IllegalArgumentException.class, () -> RefFieldId.parse("f-b"));

    // The split is at the first dash only: "b1-ext-9" gives "b1" and "ext-9" and prints back
    // unchanged.
    BoInMigrationExternalId external = BoInMigrationExternalId.parse("b1-ext-9");
    assertEquals(BoInMigrationExternalId.of("b1", "ext-9"), external);
    assertEquals("b1-ext-9", external.strValue());
    assertThrows(RuntimeException.class, () -> BoInMigrationExternalId.parse(""));

    // The instance id is kept in short string form whether given as an ObjectId or as its short
    // string, so both factories give equal values.
    assertEquals(Ids.toStrId(boId), FieldIdBoInstanceId.of("f1", boId).boInstanceId);
    assertEquals(FieldIdBoInstanceId.of("f1", boId), FieldIdBoInstanceId.of("f1", Ids.toStrId(boId)));
  }

  @Test
  void businessObjectIdRules() {
    assertNull(BoFieldId.parseOrNull(null));
    // parseOrNull forgives only null; a non-null string without a dash still throws.
    assertThrows(IllegalArgumentException.class, () -> BoFieldId.parseOrNull("no dash"));
    assertThrows(IllegalArgumentException.class, () -> BoInMigrationExternalId.parse("no dash"));
    assertThrows(RuntimeException.class, () -> BoInMigrationExternalId.parse(null));
    assertThrows(IllegalArgumentException.class, () -> RefFieldId.parse("f-b-r-x"));
    assertThrows(NullPointerException.class, () -> FieldIdBoInstanceId.of(null, "b1"));
    // An Integer is no id form, so BoFieldId.of rejects it with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> BoFieldId.of(1, "f1"));
  }
}
