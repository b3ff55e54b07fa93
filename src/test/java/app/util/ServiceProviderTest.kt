/*
 * Tests what ServiceProvider.get returns for kinds 0 to 3. Kinds 0 and 3 give the same Estimator,
 * even when kind 3 gets a ContextWrapper, and that Estimator holds the application and a maxWeight
 * of 2000. Kind 1 returns a new InstanceFactory on each call, and kind 2 returns a ContextStore
 * holding the context.
 */
package app.util

import android.content.ContextWrapper
import estimate.Estimator
import factory.InstanceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import store.ContextStore

@RunWith(RobolectricTestRunner::class)
class ServiceProviderTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun exoPlayerSuppliers() {
        val meter = ServiceProvider(app, 0).get() as Estimator
        assertSame(meter, ServiceProvider(ContextWrapper(app), 3).get())
        assertSame(app, meter.context)
        assertEquals(2000, meter.maxWeight)
        assertNotSame(ServiceProvider(app, 1).get() as InstanceFactory, ServiceProvider(app, 1).get())
        assertSame(app, (ServiceProvider(app, 2).get() as ContextStore).context)
    }
}
