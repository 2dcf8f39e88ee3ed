/*
 * Stand-in for libuniffi_yttrium, the native payments core that uniffi.yttrium_wcpay binds to,
 * and for the payment service behind it, neither of which can be had here. It exports just the
 * functions that the Kotlin binding calls, in uniffi's C layout. A payment object is made from a
 * JSON sdk config; each of its three methods answers a JSON request with
 * {"method":"<the method's name>","request":<the request>} through a future that is ready at once.
 * Errors go back as uniffi error buffers: the case's number, then v1 as a string, both big-endian.
 */
#include <ctype.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
  uint64_t capacity;
  uint64_t len;
  uint8_t *data;
} RustBuffer;

typedef struct {
  int8_t code;
  RustBuffer error_buf;
} RustCallStatus;

typedef void (*ContinuationCallback)(uint64_t data, int8_t poll_result);

enum { CALL_SUCCESS = 0, CALL_ERROR = 1, POLL_READY = 0 };
/* PayException's cases, counted from 1 in declaration order. */
enum { PAY_ERROR_A = 1, PAY_ERROR_C = 2 };

typedef struct {
  int refs;
} Pay;

typedef struct {
  int8_t code;
  RustBuffer result; /* the answer, or the error buffer when code is CALL_ERROR */
} Future;

RustBuffer ffi_yttrium_rustbuffer_alloc(uint64_t size, RustCallStatus *status) {
  RustBuffer buf = {size, size, calloc(size ? size : 1, 1)};
  status->code = CALL_SUCCESS;
  return buf;
}

void ffi_yttrium_rustbuffer_free(RustBuffer buf, RustCallStatus *status) {
  free(buf.data);
  status->code = CALL_SUCCESS;
}

static void put_be32(uint8_t *at, uint32_t value) {
  at[0] = value >> 24;
  at[1] = value >> 16;
  at[2] = value >> 8;
  at[3] = value;
}

static RustBuffer error_of(int error_case, const char *v1) {
  size_t len = strlen(v1);
  RustBuffer buf = {len + 8, len + 8, malloc(len + 8)};
  put_be32(buf.data, error_case);
  put_be32(buf.data + 4, len);
  memcpy(buf.data + 8, v1, len);
  return buf;
}

/* Takes the buffer's bytes as a C string and frees the buffer, which the call was handed. */
static char *take_string(RustBuffer buf) {
  char *text = malloc(buf.len + 1);
  memcpy(text, buf.data, buf.len);
  text[buf.len] = 0;
  free(buf.data);
  return text;
}

/* JSON object text: '{' ... '}', with only white space around. */
static int is_json_object(const char *text) {
  const char *end = text + strlen(text);
  while (isspace((unsigned char)*text)) text++;
  while (end > text && isspace((unsigned char)end[-1])) end--;
  return end - text >= 2 && *text == '{' && end[-1] == '}';
}

uint64_t uniffi_yttrium_fn_constructor_walletconnectpayjson_new(RustBuffer sdk_config,
                                                                 RustCallStatus *status) {
  char *config = take_string(sdk_config);
  int valid = is_json_object(config);
  free(config);
  if (!valid) {
    status->code = CALL_ERROR;
    status->error_buf = error_of(PAY_ERROR_A, "sdk config is not a JSON object");
    return 0;
  }
  Pay *pay = malloc(sizeof(Pay));
  pay->refs = 1;
  status->code = CALL_SUCCESS;
  return (uint64_t)(uintptr_t)pay;
}

uint64_t uniffi_yttrium_fn_clone_walletconnectpayjson(uint64_t handle, RustCallStatus *status) {
  __atomic_add_fetch(&((Pay *)(uintptr_t)handle)->refs, 1, __ATOMIC_SEQ_CST);
  status->code = CALL_SUCCESS;
  return handle;
}

static void release(Pay *pay) {
  if (__atomic_sub_fetch(&pay->refs, 1, __ATOMIC_SEQ_CST) == 0) {
    free(pay);
  }
}

void uniffi_yttrium_fn_free_walletconnectpayjson(uint64_t handle, RustCallStatus *status) {
  release((Pay *)(uintptr_t)handle);
  status->code = CALL_SUCCESS;
}

/* Answers a request; the reference that the call was given goes with it. */
static uint64_t call(const char *method, uint64_t handle, RustBuffer request_buf) {
  char *request = take_string(request_buf);
  Future *future = malloc(sizeof(Future));
  if (is_json_object(request)) {
    const char *format = "{\"method\":\"%s\",\"request\":%s}";
    size_t len = strlen(format) + strlen(method) + strlen(request);
    char *answer = malloc(len);
    len = snprintf(answer, len, format, method, request);
    future->code = CALL_SUCCESS;
    future->result = (RustBuffer){len, len, (uint8_t *)answer};
  } else {
    future->code = CALL_ERROR;
    future->result = error_of(PAY_ERROR_C, "request is not a JSON object");
  }
  free(request);
  release((Pay *)(uintptr_t)handle);
  return (uint64_t)(uintptr_t)future;
}

uint64_t uniffi_yttrium_fn_method_walletconnectpayjson_get_payment_options(uint64_t handle,
                                                                           RustBuffer request) {
  return call("getPaymentOptions", handle, request);
}

uint64_t uniffi_yttrium_fn_method_walletconnectpayjson_get_required_payment_actions(
    uint64_t handle, RustBuffer request) {
  return call("getRequiredPaymentActions", handle, request);
}

uint64_t uniffi_yttrium_fn_method_walletconnectpayjson_confirm_payment(uint64_t handle,
                                                                       RustBuffer request) {
  return call("confirmPayment", handle, request);
}

void ffi_yttrium_rust_future_poll_rust_buffer(uint64_t future, ContinuationCallback callback,
                                              uint64_t data) {
  (void)future;
  callback(data, POLL_READY);
}

/* Hands the result over to the caller, who frees it. */
RustBuffer ffi_yttrium_rust_future_complete_rust_buffer(uint64_t handle, RustCallStatus *status) {
  Future *future = (Future *)(uintptr_t)handle;
  RustBuffer result = future->result, none = {0, 0, NULL};
  future->result = none;
  status->code = future->code;
  if (future->code == CALL_SUCCESS) return result;
  status->error_buf = result;
  return none;
}

void ffi_yttrium_rust_future_free_rust_buffer(uint64_t handle) {
  Future *future = (Future *)(uintptr_t)handle;
  free(future->result.data);
  free(future);
}
