/*
 * Covers OrgUnitId, OrgNodeId and TreeOrgNodeId, the conversions between them and the JSON shape
 * Jackson writes. An OrgUnitId prints as its type prefix, a dash and the short id. The conversions
 * give an Optional: a person or a department maps across, while a group unit, a company node or a
 * person-group node gives empty.
 */
package kz.evvanix.mybpm_util.ids;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Optional;

import kz.evvanix.mybpm_util.model.enums.OrgNodeType;
import kz.evvanix.mybpm_util.model.enums.OrgUnitType;
import kz.evvanix.mybpm_util.model.enums.TreeOrgNodeType;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class OrgIdsTest {

  /**
   * JUnit makes a new instance for each test method by default, so each test gets its own
   * generated id.
   */
  private final ObjectId id = Ids.generate();
  private final String strId = Ids.toStrId(id);

  @Test
  void orgIds() throws Exception {
    OrgUnitId person = OrgUnitId.ofPerson(id);
    assertEquals("PERSON-" + strId, person.strValue());
    assertEquals(person, OrgUnitId.parse(person.strValue()));
    assertEquals(OrgUnitId.ofGroup(id), OrgUnitId.parse("GROUP-" + strId));
    assertEquals(id, person.objectId());
    assertTrue(person.isPerson() && !person.isDepartment() && !person.isGroup());
    assertEquals(Optional.of(TreeOrgNodeId.ofPerson(id)), person.orgNodeId());
    assertEquals(Optional.of(TreeOrgNodeId.ofDepartment(id)), OrgUnitId.ofDepartment(id).orgNodeId());
    assertEquals(Optional.empty(), OrgUnitId.ofGroup(id).orgNodeId());
    // "USER" is no OrgUnitType prefix, so parse throws.
    assertThrows(IllegalArgumentException.class, () -> OrgUnitId.parse("USER-" + strId));

    assertEquals(Optional.of(person), OrgNodeId.ofPerson(id).orgUnitId());
    assertEquals(Optional.of(OrgUnitId.ofDepartment(id)), OrgNodeId.ofDepartment(id).orgUnitId());
    assertEquals(Optional.empty(), OrgNodeId.ofCompany(id).orgUnitId());
    assertEquals(Optional.empty(), OrgNodeId.ofPersonGroup(id).orgUnitId());
    assertEquals(strId, OrgNodeId.ofPerson(id).strId());

    ObjectMapper mapper = new ObjectMapper();
    String json = mapper.writeValueAsString(person);
    // Only the short id and the type are written; boolean getters such as isPerson do not appear,
    // and the next assertion shows that a stray "person" property is ignored on reading.
    assertEquals("{\"id\":\"" + strId + "\",\"type\":\"PERSON\"}", json);
    assertEquals(person, mapper.readValue(json, OrgUnitId.class));
    assertEquals(person, mapper.readValue("{\"id\":\"" + strId + "\",\"type\":\"PERSON\",\"person\":true}", OrgUnitId.class));
  }

  @Test
  void orgUnitRules() {
    // An extra dash, or a bare short id with no prefix, is rejected.
    assertThrows(IllegalArgumentException.class, () -> OrgUnitId.parse("PERSON-a-b"));
    assertThrows(IllegalArgumentException.class, () -> OrgUnitId.parse(strId));
    assertThrows(NullPointerException.class, () -> OrgUnitId.of(null, OrgUnitType.PERSON));
    // A null type is accepted by of and fails only later, in strValue or orgNodeId.
    assertThrows(NullPointerException.class, () -> OrgUnitId.of(id, null).strValue());
    assertThrows(NullPointerException.class, () -> OrgUnitId.of(id, null).orgNodeId());
    assertNotEquals(OrgUnitId.ofPerson(id), OrgUnitId.ofDepartment(id));
    // No prefix equals null, so byPrefix(null) gives empty.
    assertEquals(Optional.empty(), OrgUnitType.byPrefix(null));
  }

  @Test
  void orgNodeRules() {
    assertTrue(OrgNodeId.ofCompany(id).isCompany());
    assertTrue(OrgNodeId.ofPersonGroup(id).isGroup());
    // OrgNodeId.of returns null for a null type, yet ofPerson(null) still builds a node whose id
    // is null.
    assertNull(OrgNodeId.of(id, null));
    assertNull(OrgNodeId.ofPerson(null).id);
    assertEquals(Optional.empty(), OrgNodeId.opt(null, OrgNodeType.PERSON));
    assertEquals(Optional.of(OrgNodeId.ofDepartment(strId)), OrgNodeId.opt(id, OrgNodeType.DEPARTMENT));
    // A node made by the no-argument constructor has no type, so orgUnitId throws
    // NullPointerException.
    assertThrows(NullPointerException.class, () -> new OrgNodeId().orgUnitId());

    TreeOrgNodeId company = TreeOrgNodeId.ofCompany(id);
    assertTrue(company.isCompany() && !company.isPerson() && !company.isDepartment());
    assertEquals(id, company.objectId());
    // Unlike OrgNodeId, TreeOrgNodeId returns null for a null id or a null type.
    assertNull(TreeOrgNodeId.ofPerson(null));
    assertNull(TreeOrgNodeId.of(id, null));
    assertEquals(Optional.empty(), TreeOrgNodeId.opt(id, null));
    assertEquals(Optional.of(company), TreeOrgNodeId.opt(strId, TreeOrgNodeType.COMPANY));
    // The same id under two types gives unequal nodes but the same strId, which leaves out the
    // type.
    assertNotEquals(TreeOrgNodeId.ofPerson(id), TreeOrgNodeId.ofDepartment(id));
    assertEquals(TreeOrgNodeId.ofPerson(id).strId(), TreeOrgNodeId.ofDepartment(id).strId());
  }
}
