/*
 * Sends a key/value pair through a TextClient that is created on demand and cached, and exposes
 * that client's state flow. The constructor reads the client at once, so the client is built while
 * this object is constructed. Later calls to sendClearText reuse that same instance.
 */
package ru.fp.sdk.corext;

import java.util.Set;

import kotlin.text.StringsKt;

import app.spay.RequestHandler;

import ru.fp.sdk.corext.global.TextFormat;
import ru.fp.sdk.corext.global.ValueSink;

import unnamed.DispatchLambda;
import kotlin.Lazy;
import unnamed.LazyFactory;
import kotlinx.coroutines.flow.MutableStateFlow;
import unnamed.ReferenceInvoker;
import unnamed.SearchActionFunction;

public final class ClearTextSender implements ValueSink {
   public final SearchActionFunction repository;
   public final ReferenceInvoker dataSource;
   public final ValueMapper mapper;
   public final Lazy clientLazy;
   public final MutableStateFlow stateFlow;

   public ClearTextSender(SearchActionFunction repository, ReferenceInvoker dataSource, ValueMapper mapper, String label) {
      super();
      this.repository = repository;
      this.dataSource = dataSource;
      this.mapper = mapper;
      this.clientLazy = LazyFactory.lazy(new DispatchLambda(28, this, label));
      // Calling getValue here creates the client at construction time, so the public stateFlow
      // field is set from the start and is never null afterwards.
      this.stateFlow = ((TextClient)this.clientLazy.getValue()).stateFlow;
   }

   public final void sendClearText(String key, String value) {
      // Both strings are trimmed of surrounding whitespace before they are wrapped, so "  id " is
      // sent as "id". The format set holds only FORMAT_CLEAR_TEXT.
      Set formats = kotlin.collections.SetsKt.setOf(TextFormat.FORMAT_CLEAR_TEXT);
      ((TextClient)this.clientLazy.getValue()).send(new SendCommand(new RequestHandler(StringsKt.trim((CharSequence) key).toString(), StringsKt.trim((CharSequence) value).toString(), formats, 8)));
   }
}
