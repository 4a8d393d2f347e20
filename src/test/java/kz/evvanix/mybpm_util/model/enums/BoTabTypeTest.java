/*
 * valueOfOpt finds a BoTabType only by its exact constant name; a lowercase name or null gives
 * empty rather than throwing.
 */
package kz.evvanix.mybpm_util.model.enums;

import java.util.Optional;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BoTabTypeTest {

  @Test
  void tabTypes() {
    assertEquals(Optional.of(BoTabType.PRINT_FORM), BoTabType.valueOfOpt("PRINT_FORM"));
    assertEquals(Optional.empty(), BoTabType.valueOfOpt("chat"));
    assertEquals(Optional.empty(), BoTabType.valueOfOpt(null));
  }
}
