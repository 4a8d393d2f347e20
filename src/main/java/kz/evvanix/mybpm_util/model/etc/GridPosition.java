/*
 * Describes a block on a grid by its x, y origin and cols, rows size, all stored as doubles. It
 * offers copying helpers and an ordering by row, then by column.
 */
package kz.evvanix.mybpm_util.model.etc;

import kz.evvanix.kafka.model.KafkaModel;
import kz.evvanix.mybpm_util_light.ann.Json;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.jetbrains.annotations.NotNull;

@Json
@ToString
@EqualsAndHashCode
@KafkaModel
public class GridPosition implements Comparable<GridPosition>
{
  public double x, y;
  public double cols, rows;

  public void assign(GridPosition a) {
    this.x = a.x;
    this.y = a.y;
    this.cols = a.cols;
    this.rows = a.rows;
  }

  /**
   * Returns null for null input instead of throwing.
   */
  public static GridPosition copy(GridPosition original) {
    if (original == null) {
      return null;
    }
    GridPosition ret = new GridPosition();
    ret.assign(original);
    return ret;
  }

  /**
   * Takes ints and widens them to the double fields.
   */
  public static GridPosition of(int x, int y, int cols, int rows) {
    GridPosition ret = new GridPosition();
    ret.x = x;
    ret.y = y;
    ret.cols = cols;
    ret.rows = rows;
    return ret;
  }

  /**
   * Sorts top to bottom, then left to right, so (x=5, y=0) comes before (x=0, y=1). cols and rows
   * are ignored, so this can return 0 for two objects that equals() treats as different.
   */
  @Override
  public int compareTo(@NotNull GridPosition gridPosition) {
    int compareY = Double.compare(this.y, gridPosition.y);
    if (compareY != 0) {
      return compareY;
    }
    return Double.compare(this.x, gridPosition.x);
  }
}
