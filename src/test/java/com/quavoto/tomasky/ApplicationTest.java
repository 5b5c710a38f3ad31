package com.quavoto.tomasky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.model.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void applicationStartsAndMenuHasEightCategories() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TomatoApplication);
        assertNotNull(TomatoApplication.volleyRequestQueue);
        List<Category> categories = QuizDatabaseHelper.getCategories(RuntimeEnvironment.getApplication(), true);
        assertEquals(8, categories.size());
        assertEquals("房态", categories.get(0).getName());
        Category orders = QuizDatabaseHelper.getCategory(RuntimeEnvironment.getApplication(), "orders");
        assertEquals("订单", orders.getName());
        assertEquals(R.style.Tomato_Blue, orders.getTheme().getStyleId());
    }
}
