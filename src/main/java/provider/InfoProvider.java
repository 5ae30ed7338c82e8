package provider;

/**
 * The provider a RecordInfo names; RecordInfo uses it only as a type.
 */
public interface InfoProvider {
}
