/*
 * Checks that every other language table fills each static text field of Lan that EN.init fills,
 * with the same array lengths, and sets the expected Lan.TYPE. Since every init overwrites these
 * shared statics, the fields are saved before each test and restored after it.
 */
package com.brivavan.littlesoldiers.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LanTablesTest {

	private final Map<Field, Object> saved = new HashMap<Field, Object>();

	/**
	 * Picks the static, non-final String and String[] fields of Lan, which are the texts each init
	 * fills.
	 */
	private static List<Field> textFields() {
		List<Field> list = new ArrayList<Field>();
		for (Field f : Lan.class.getDeclaredFields()) {
			int m = f.getModifiers();
			if (Modifier.isStatic(m) && !Modifier.isFinal(m) && (f.getType() == String.class || f.getType() == String[].class))
				list.add(f);
		}
		return list;
	}

	private static void clear() throws Exception {
		for (Field f : textFields())
			f.set(null, null);
	}

	@Before
	public void save() throws Exception {
		for (Field f : textFields())
			saved.put(f, f.get(null));
		// TYPE is saved as well because each table's init sets it.
		saved.put(Lan.class.getField("TYPE"), Lan.TYPE);
	}

	@After
	public void restore() throws Exception {
		for (Map.Entry<Field, Object> e : saved.entrySet())
			e.getKey().set(null, e.getValue());
	}

	@Test
	public void everyTableFillsWhatEnglishFills() throws Exception {
		Class<?>[] tables = { CN_ZH.class, CN_TW.class, JP.class, KR.class };
		// The expected Lan.TYPE for each table, by position.
		int[] types = { 1, 1, 1, 2 };
		for (int i = 0; i < tables.length; i++) {
			// Clearing before each init ensures that a field left by an earlier init cannot pass
			// as filled.
			clear();
			EN.init();
			Map<Field, Integer> expected = new HashMap<Field, Integer>();
			for (Field f : textFields()) {
				Object v = f.get(null);
				if (v != null)
					expected.put(f, v instanceof String[] ? ((String[]) v).length : -1);
			}
			clear();
			tables[i].getMethod("init").invoke(null);
			String name = tables[i].getSimpleName();
			for (Map.Entry<Field, Integer> e : expected.entrySet()) {
				Object v = e.getKey().get(null);
				assertNotNull(name + "." + e.getKey().getName(), v);
				if (v instanceof String[])
					assertEquals(name + "." + e.getKey().getName() + " length", (int) e.getValue(), ((String[]) v).length);
			}
			assertEquals(name + " TYPE", types[i], Lan.TYPE);
		}
	}
}
