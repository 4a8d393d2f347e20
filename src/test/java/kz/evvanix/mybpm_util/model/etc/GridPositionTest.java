/*
 * Covers GridPosition ordering, copying and assigning, and the Incrementor counter.
 */
package kz.evvanix.mybpm_util.model.etc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class GridPositionTest {

  @Test
  void gridCellsAndCounters() {
    // Cells sort by the second argument first and then by x: a with 0 comes first, then b before c
    // because b's x of 0 is less than c's 1.
    GridPosition a = GridPosition.of(5, 0, 1, 1), b = GridPosition.of(0, 1, 1, 1), c = GridPosition.of(1, 1, 2, 2);
    List<GridPosition> cells = new ArrayList<>(List.of(c, b, a));
    Collections.sort(cells);
    assertEquals(List.of(a, b, c), cells);
    GridPosition copy = GridPosition.copy(c);
    assertEquals(c, copy);
    copy.x = 9;
    // copy makes an independent object, so changing the copy leaves the source as it was.
    assertEquals(1, c.x);
    GridPosition assigned = new GridPosition();
    assigned.assign(c);
    assertEquals(c, assigned);
    assertNull(GridPosition.copy(null));

    Incrementor incrementor = new Incrementor();
    incrementor.increment();
    incrementor.increment();
    assertEquals(2, incrementor.get());
    incrementor.clear();
    assertEquals(0, incrementor.get());
  }

  @Test
  void sizeDoesNotOrderCells() {
    GridPosition small = GridPosition.of(1, 1, 1, 1), large = GridPosition.of(1, 1, 3, 3);
    // compareTo ignores the last two arguments and returns 0 here, while equals tells the two
    // cells apart.
    assertEquals(0, small.compareTo(large));
    assertNotEquals(small, large);
  }
}
