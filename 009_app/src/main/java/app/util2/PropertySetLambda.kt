/*
 * When invoked, ignores its Boolean, calls the stored property as a function and sets the result
 * on the target by name.
 */
package app.util2

//设置属性的lambda
class PropertySetLambda(target: AttributeTarget, property: Any?, propertyName: String) : (Boolean) -> Unit {
    val _target = target
    val _property = property
    val _propertyName = propertyName

    override fun invoke(p1: Boolean) {
        _target.setProperty(_propertyName, (_property as () -> Any)());
    }
}
