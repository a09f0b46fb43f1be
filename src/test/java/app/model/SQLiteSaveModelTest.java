/*
 * Robolectric tests of the stored-model table. A fresh database has no record and returns the
 * empty marker, and after two saves only the latest JSON is read back. Delete empties the table
 * again, and formatting doubles each single quote for SQL.
 */
package app.model;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SQLiteSaveModelTest {

	@Test
	public void luu_lanHaiThayBanGhi_doc_xoa() {
		Context ctx = RuntimeEnvironment.getApplication();
		assertFalse(SQLiteSaveModel.checkIsHasRecord(ctx));
		assertEquals(SQLiteSaveModel.KHONGCO_dulieu_savemodels, SQLiteSaveModel.getSaveModels(ctx));
		// The first value holds a single quote, so this save has to handle the quote without
		// failing.
		SQLiteSaveModel.save(ctx, "{\"a\":\"it's\"}");
		SQLiteSaveModel.save(ctx, "{\"b\":1}");
		assertTrue(SQLiteSaveModel.checkIsHasRecord(ctx));
		assertEquals("{\"b\":1}", SQLiteSaveModel.getSaveModels(ctx));
		SQLiteSaveModel.deleteSaveModel(ctx);
		assertFalse(SQLiteSaveModel.checkIsHasRecord(ctx));
	}

	@Test
	public void formatInputSQL_nhanDoiMoiDauNhay() {
		assertEquals("it''s ''VOV''", SQLiteSaveModel.formatInputSQL("it's 'VOV'"));
		assertEquals("VOV", SQLiteSaveModel.formatInputSQL("VOV"));
	}
}
