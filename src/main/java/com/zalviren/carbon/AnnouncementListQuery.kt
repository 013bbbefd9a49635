/*
 * A GraphQL query for the announcements of one component. It is built from componentId, which is
 * also its only variable, and it sends the minified QUERY_DOCUMENT. The response is read as Data,
 * which holds an AnnouncementsConnection, which holds a nullable list of Node values, each with a
 * typename and an id. Each type's companion invoke reads its fields through RESPONSE_FIELDS in
 * array order, and each marshaller writes them back out in the same order. Every parse overload
 * ends in SimpleOperationResponseParser, falling back to the DEFAULT scalar adapters when none are
 * given.
 */
package com.zalviren.carbon

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.ScalarTypeAdapters.Companion.DEFAULT
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.zalviren.carbon.type.CustomType
import java.io.IOException
import kotlin.Any
import kotlin.Array
import kotlin.Boolean
import kotlin.Int
import kotlin.String
import kotlin.Suppress
import kotlin.collections.List
import kotlin.collections.Map
import kotlin.jvm.Throws
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The announcements of an announcement component, read through the GraphQL endpoint.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Being a data class, two queries are equal exactly when their componentId values are equal.
 */
data class AnnouncementListQuery(
  val componentId: Int
) : Query<AnnouncementListQuery.Data, AnnouncementListQuery.Data, Operation.Variables> {
  /**
   * The field is marked transient for Java serialization. It reads componentId from the enclosing
   * query, so valueMap and marshaller both report the value given at construction.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Holds a single entry; for example, componentId 7 gives {"componentId": 7}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["componentId"] = this@AnnouncementListQuery.componentId
    }

    // Writes the same single value into the request as an Int input field.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        writer.writeInt("componentId", this@AnnouncementListQuery.componentId)
      }
    }
  }

  /**
   * A fixed identifier for this query, used by Apollo when requests are sent with automatic
   * persisted queries.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data and the wrapped type are the same here, so the data is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Reads the response root through Data's companion invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Reads a complete response, data and errors, from the source, using the given adapters for
   * custom scalars such as CustomType.ID.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into an okio Buffer, then read by the BufferedSource overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Without adapters, DEFAULT is used, which still reads the ID scalar as the String that Node
   * expects.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, DEFAULT)

  /**
   * Persisted queries are off and the document is included, so every request carries the full
   * query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = DEFAULT
  )

  /**
   * The caller chooses both flags. With autoPersistQueries on and the document left out, the
   * server must recognise the query from OPERATION_ID alone.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * One announcement: __typename defaults to "Announcement", and the ID custom scalar is kept as a
   * String.
   */
  data class Node(
    val __typename: String = "Announcement",
    val id: String
  ) {
    // Writes the typename and then the id, matching the order of RESPONSE_FIELDS.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      // The cast is needed because writeCustom takes a CustomTypeField, while the array is typed
      // as plain ResponseField.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Node.id)
    }

    companion object {
      /**
       * Both fields are declared non-optional (false), and the reader below relies on that.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
          )

      /**
       * Each !! throws a NullPointerException if the response lacks the field.
       */
      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The adapter for CustomType.ID turns the raw value into a String.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        Node(
          __typename = __typename,
          id = id
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Here nodes is nullable, matching the optional list field (true) in RESPONSE_FIELDS.
   */
  data class AnnouncementsConnection(
    val __typename: String = "AnnouncementConnection",
    val nodes: List<Node>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AnnouncementsConnection.__typename)
      // A null list is written as null; otherwise each node is written through its own marshaller.
      writer.writeList(RESPONSE_FIELDS[1], this@AnnouncementsConnection.nodes) { value,
          listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())}
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): AnnouncementsConnection = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A missing list gives null nodes. A list containing a null entry fails at it!!.
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }?.map { it!! }
        AnnouncementsConnection(
          __typename = __typename,
          nodes = nodes
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AnnouncementsConnection> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val announcementsConnection: AnnouncementsConnection
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.announcementsConnection.marshaller())
    }

    companion object {
      /**
       * The argument map binds announcementsConnection's componentId argument to the operation's
       * componentId variable rather than to a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("announcementsConnection", "announcementsConnection", mapOf<String, Any>(
            "componentId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "componentId")), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The field is required, so a response without it throws at !!.
        val announcementsConnection = readObject<AnnouncementsConnection>(RESPONSE_FIELDS[0]) {
            reader ->
          AnnouncementsConnection(reader)
        }!!
        Data(
          announcementsConnection = announcementsConnection
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId().
     */
    const val OPERATION_ID: String =
        "b1a48671079c868ad5934792966b09838b06f1c958b02b7aefac773326d40c68"

    /**
     * Built once when the class loads. ${'$'} puts a literal $ into the raw string, trimMargin
     * strips everything up to each |, and the result is then minified.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query AnnouncementList(${'$'}componentId: Int!) {
          |  announcementsConnection(componentId: ${'$'}componentId) {
          |    __typename
          |    nodes {
          |      __typename
          |      id
          |    }
          |  }
          |}
          """.trimMargin()
        )

    /**
     * The name matches the one declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AnnouncementList"
    }
  }
}
