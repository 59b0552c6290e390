// Stand-in for Minecraft 1.20.1 (runtime names): PlayerInventory.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The lists are ArrayLists, so unlike vanilla's fixed-size lists they accept add and remove.
 */
public final class class_1661 {
	public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
	public final List<class_1799> field_7548 = new ArrayList<>(Collections.nCopies(4, class_1799.field_8037));
	public final List<class_1799> field_7544 = new ArrayList<>(Collections.nCopies(1, class_1799.field_8037));
	public int field_7545;
}
