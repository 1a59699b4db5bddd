/*
 * Registers each class-to-serializer pair from bindings on the given ModuleBuilder; the casts are
 * unchecked, so each pair must already match.
 */
package bili

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

internal class ModuleRegistrar(val bindings: Map<KClass<*>, KSerializer<*>>) : (ModuleBuilder) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(builder: ModuleBuilder) {
        for ((clazz, serializer) in bindings) {
            builder.register(clazz as KClass<Any>, serializer as KSerializer<Any>)
        }
    }
}
