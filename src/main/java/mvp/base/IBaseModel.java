/*
 * Empty marker interface, implemented by BaseModel, that declares no methods.
 */
package mvp.base;

public interface IBaseModel {
}
