/*
 * Holds one response: a few header strings and a list of property records. Each record splits its
 * data into section objects for tax, sale, owner names, addresses, parcel, rooms, buildings and
 * amenities. Every leaf value is a String, and every method either returns one field or assigns
 * one field, so no parsing, validation, defaulting or cross-field calculation happens anywhere in
 * these types. The section classes are inner classes of RecordDTO, so each section instance is
 * tied to a RecordDTO. No call order is required, and any field that was never set reads as null.
 */
package com.info.dreampestservices.dto;

import java.util.ArrayList;

/**
 * Top-level container for the response header and its records. It declares no constructor, so the
 * language's default no-argument constructor leaves all five fields null. Values arrive only
 * through the setters, which store exactly what they are given.
 */
public class MellisiaResponseDTO {

	/**
	 * Kept as text and never checked against Records. For example, setTotalRecords("2") with a
	 * Records list of three entries stores both unchanged. A caller that needs the real count has
	 * to compare the two itself or use Records.size().
	 */
	String TotalRecords;

	/**
	 * Stored and returned unchanged. Nothing in these classes reads it, generates it or matches it
	 * against any request value.
	 */
	String TransmissionReference;

	/**
	 * Plain text with no fixed set of allowed values here. Any string, including the empty string,
	 * is accepted by the setter and returned as is by the getter.
	 */
	String TransmissionResults;

	/**
	 * Held as a String, so a version such as "10" sorts before "9" under String.compareTo.
	 * Ordering versions therefore needs the text split and parsed first.
	 */
	String Version;

	/**
	 * Null until setRecords is called. An empty list and a null list are different states here,
	 * and getRecords returns whichever was stored, so a loop over the result needs a null check
	 * first.
	 */
	ArrayList<RecordDTO> Records;

	/**
	 * Under the JavaBeans naming rule, this getter defines the property totalRecords, with the
	 * first letter lowered, while the field itself is named TotalRecords. Tools that match by
	 * field name and tools that match by property name therefore see different names for the same
	 * value.
	 */
	public String getTotalRecords ()
	{
		return TotalRecords;
	}

	/**
	 * The parameter has exactly the field's name, so the this. prefix is what makes the assignment
	 * reach the field. Without it, the parameter would be assigned to itself and the field would
	 * stay null.
	 */
	public void setTotalRecords (String TotalRecords)
	{
		this.TotalRecords = TotalRecords;
	}

	/**
	 * Returns whatever was last passed to the setter, or null if the setter was never called.
	 */
	public String getTransmissionReference ()
	{
		return TransmissionReference;
	}

	/**
	 * Like the other header setters it applies no trimming or checks, so leading or trailing
	 * spaces in the argument are kept.
	 */
	public void setTransmissionReference (String TransmissionReference)
	{
		this.TransmissionReference = TransmissionReference;
	}

	/**
	 * Returns the raw text. Any meaning a caller gives to this value has to come from its own
	 * comparison, for example with equals against an expected string.
	 */
	public String getTransmissionResults ()
	{
		return TransmissionResults;
	}

	public void setTransmissionResults (String TransmissionResults)
	{
		this.TransmissionResults = TransmissionResults;
	}

	/**
	 * Null until setVersion runs. Calling a String method such as trim() on the result without a
	 * null check throws NullPointerException.
	 */
	public String getVersion ()
	{
		return Version;
	}

	/**
	 * Overwrites any earlier value; the setter keeps no history of previous values.
	 */
	public void setVersion (String Version)
	{
		this.Version = Version;
	}

	/**
	 * Returns the stored list itself, not a copy. Adding or removing records through the returned
	 * reference changes this response directly, and TotalRecords is not updated to match.
	 */
	public ArrayList<RecordDTO> getRecords() {
		return Records;
	}

	/**
	 * Keeps a reference to the caller's list. Later changes the caller makes to that list show up
	 * through getRecords, and passing null puts the field back into its unset state.
	 */
	public void setRecords(ArrayList<RecordDTO> records) {
		Records = records;
	}

	/**
	 * One property record. It is a static nested class, so it can be created without a
	 * MellisiaResponseDTO instance. Every section class declared inside it is a non-static inner
	 * class, so each section object needs an existing RecordDTO to be created, as in record.new
	 * PoolDTO(). A record with only Parcel set returns null from every other getter.
	 */
	public static class RecordDTO
	{
		/**
		 * The only list-valued section. Like Records above, it is stored and returned by reference
		 * and stays null until its setter is called.
		 */
		ArrayList<AssociatedParcelsDTO> AssociatedParcels;

		/**
		 * Each section field holds a reference to an inner-class instance. Such an instance
		 * carries a hidden link to the RecordDTO that created it. A section built through one
		 * record and then set on another still refers to the first record as its enclosing
		 * instance.
		 */
		CurrentDeedDTO CurrentDeed;

		/**
		 * Set as a whole object. Replacing it with a new EstimatedValueDTO discards every value of
		 * the old one, because no merging of section values takes place.
		 */
		EstimatedValueDTO EstimatedValue;

		ExtAmenitiesDTO ExtAmenities;

		ExtBuildingsDTO ExtBuildings;

		ExtStructInfoDTO ExtStructInfo;

		IntAmenitiesDTO IntAmenities;

		IntRoomInfoDTO IntRoomInfo;

		IntStructInfoDTO IntStructInfo;

		/**
		 * Owner name slots are spread over three section types. PrimaryOwnerDTO has Name1 and
		 * Name2, SecondaryOwnerDTO has Name3 and Name4, and LastDeedOwnerInfoDTO has all four
		 * numbers. Nothing copies values among them.
		 */
		LastDeedOwnerInfoDTO LastDeedOwnerInfo;

		LegalDTO Legal;

		/**
		 * Independent of PropertyAddress and ParsedPropertyAddress. Setting any one of the three
		 * address sections fills neither of the other two.
		 */
		OwnerAddressDTO OwnerAddress;

		ParcelDTO Parcel;

		ParkingDTO Parking;

		/**
		 * Holds the address in separate parts. Nothing joins these parts into
		 * PropertyAddress.Address or splits that string back into parts.
		 */
		ParsedPropertyAddressDTO ParsedPropertyAddress;

		PoolDTO Pool;

		/**
		 * The numbered name slots here continue in SecondaryOwner, which starts at 3. Code that
		 * walks all owner names has to read both sections.
		 */
		PrimaryOwnerDTO PrimaryOwner;

		/**
		 * A separate object from OwnerAddress even when both hold the same text. Changing one
		 * therefore never changes the other.
		 */
		PropertyAddressDTO PropertyAddress;

		/**
		 * Several size and parking values live in this section rather than in Parking. Code
		 * looking for garage or carport values has to read PropertySize.
		 */
		PropertySizeDTO PropertySize;

		PropertyUseInfoDTO PropertyUseInfo;

		SaleInfoDTO SaleInfo;

		/**
		 * Its declared type is a private member class. Only code within MellisiaResponseDTO can
		 * refer to that type by name or create an instance of it.
		 */
		SecondaryOwnerDTO SecondaryOwner;

		ShapeDTO Shape;

		/**
		 * Its type is also private to the enclosing top-level class, so the same naming and
		 * creation limits apply as for SecondaryOwner.
		 */
		TaxDTO Tax;

		/**
		 * Typed with the private UtilitiesDTO class, so instances can be created only inside
		 * MellisiaResponseDTO.
		 */
		UtilitiesDTO Utilities;

		/**
		 * Typed with the private YardGardenInfoDTO class. It is null until a value created inside
		 * the enclosing class is passed to setYardGardenInfo.
		 */
		YardGardenInfoDTO YardGardenInfo;

		/**
		 * Returns the stored list reference, or null when setAssociatedParcels was never called.
		 */
		public ArrayList<AssociatedParcelsDTO> getAssociatedParcels() {
			return AssociatedParcels;
		}

		/**
		 * Stores the caller's list without copying it, so later edits to that list are visible
		 * through getAssociatedParcels.
		 */
		public void setAssociatedParcels(ArrayList<AssociatedParcelsDTO> associatedParcels) {
			AssociatedParcels = associatedParcels;
		}

		public CurrentDeedDTO getCurrentDeed() {
			return CurrentDeed;
		}

		public void setCurrentDeed(CurrentDeedDTO currentDeed) {
			CurrentDeed = currentDeed;
		}

		/**
		 * Returns null when no valuation section was set. Chained calls such as
		 * getEstimatedValue().getEstimatedValue() throw NullPointerException in that case.
		 */
		public EstimatedValueDTO getEstimatedValue() {
			return EstimatedValue;
		}

		public void setEstimatedValue(EstimatedValueDTO estimatedValue) {
			EstimatedValue = estimatedValue;
		}

		public ExtAmenitiesDTO getExtAmenities() {
			return ExtAmenities;
		}

		public void setExtAmenities(ExtAmenitiesDTO extAmenities) {
			ExtAmenities = extAmenities;
		}

		public ExtBuildingsDTO getExtBuildings() {
			return ExtBuildings;
		}

		public void setExtBuildings(ExtBuildingsDTO extBuildings) {
			ExtBuildings = extBuildings;
		}

		public ExtStructInfoDTO getExtStructInfo() {
			return ExtStructInfo;
		}

		public void setExtStructInfo(ExtStructInfoDTO extStructInfo) {
			ExtStructInfo = extStructInfo;
		}

		public IntAmenitiesDTO getIntAmenities() {
			return IntAmenities;
		}

		public void setIntAmenities(IntAmenitiesDTO intAmenities) {
			IntAmenities = intAmenities;
		}

		public IntRoomInfoDTO getIntRoomInfo() {
			return IntRoomInfo;
		}

		public void setIntRoomInfo(IntRoomInfoDTO intRoomInfo) {
			IntRoomInfo = intRoomInfo;
		}

		public IntStructInfoDTO getIntStructInfo() {
			return IntStructInfo;
		}

		public void setIntStructInfo(IntStructInfoDTO intStructInfo) {
			IntStructInfo = intStructInfo;
		}

		public LastDeedOwnerInfoDTO getLastDeedOwnerInfo() {
			return LastDeedOwnerInfo;
		}

		public void setLastDeedOwnerInfo(LastDeedOwnerInfoDTO lastDeedOwnerInfo) {
			LastDeedOwnerInfo = lastDeedOwnerInfo;
		}

		public LegalDTO getLegal() {
			return Legal;
		}

		public void setLegal(LegalDTO legal) {
			Legal = legal;
		}

		public OwnerAddressDTO getOwnerAddress() {
			return OwnerAddress;
		}

		public void setOwnerAddress(OwnerAddressDTO ownerAddress) {
			OwnerAddress = ownerAddress;
		}

		/**
		 * Returns null if setParcel was never called. A chained call like getParcel().getCounty()
		 * then throws NullPointerException, so callers check each level before reading into it.
		 */
		public ParcelDTO getParcel() {
			return Parcel;
		}

		public void setParcel(ParcelDTO parcel) {
			Parcel = parcel;
		}

		public ParkingDTO getParking() {
			return Parking;
		}

		public void setParking(ParkingDTO parking) {
			Parking = parking;
		}

		public ParsedPropertyAddressDTO getParsedPropertyAddress() {
			return ParsedPropertyAddress;
		}

		public void setParsedPropertyAddress(ParsedPropertyAddressDTO parsedPropertyAddress) {
			ParsedPropertyAddress = parsedPropertyAddress;
		}

		public PoolDTO getPool() {
			return Pool;
		}

		public void setPool(PoolDTO pool) {
			Pool = pool;
		}

		/**
		 * Returns the section object itself. Setters called on the returned object change the data
		 * held by this record.
		 */
		public PrimaryOwnerDTO getPrimaryOwner() {
			return PrimaryOwner;
		}

		public void setPrimaryOwner(PrimaryOwnerDTO primaryOwner) {
			PrimaryOwner = primaryOwner;
		}

		public PropertyAddressDTO getPropertyAddress() {
			return PropertyAddress;
		}

		public void setPropertyAddress(PropertyAddressDTO propertyAddress) {
			PropertyAddress = propertyAddress;
		}

		public PropertySizeDTO getPropertySize() {
			return PropertySize;
		}

		public void setPropertySize(PropertySizeDTO propertySize) {
			PropertySize = propertySize;
		}

		public PropertyUseInfoDTO getPropertyUseInfo() {
			return PropertyUseInfo;
		}

		public void setPropertyUseInfo(PropertyUseInfoDTO propertyUseInfo) {
			PropertyUseInfo = propertyUseInfo;
		}

		public SaleInfoDTO getSaleInfo() {
			return SaleInfo;
		}

		public void setSaleInfo(SaleInfoDTO saleInfo) {
			SaleInfo = saleInfo;
		}

		public SecondaryOwnerDTO getSecondaryOwner() {
			return SecondaryOwner;
		}

		public void setSecondaryOwner(SecondaryOwnerDTO secondaryOwner) {
			SecondaryOwner = secondaryOwner;
		}

		public ShapeDTO getShape() {
			return Shape;
		}

		public void setShape(ShapeDTO shape) {
			Shape = shape;
		}

		public TaxDTO getTax() {
			return Tax;
		}

		public void setTax(TaxDTO tax) {
			Tax = tax;
		}

		public UtilitiesDTO getUtilities() {
			return Utilities;
		}

		public void setUtilities(UtilitiesDTO utilities) {
			Utilities = utilities;
		}

		public YardGardenInfoDTO getYardGardenInfo() {
			return YardGardenInfo;
		}

		public void setYardGardenInfo(YardGardenInfoDTO yardGardenInfo) {
			YardGardenInfo = yardGardenInfo;
		}

		private class AssociatedParcelsDTO {

		}

		/**
		 * Private section with six text values for heating, cooling, hookup, sewage and water. It
		 * is reachable only from code inside MellisiaResponseDTO.
		 */
		private class UtilitiesDTO {
			/**
			 * Stored verbatim and never matched against a fixed list of codes or descriptions.
			 */
			String HVACCoolingDetail;

			String HVACHeatingDetail;

			String HVACHeatingFuel;

			String MobileHomeHookupFlag;

			String SewageUsage;

			String WaterSource;

			/**
			 * Under the JavaBeans rule, a getter whose name after "get" starts with two capitals
			 * keeps its property name unchanged. This gives HVACCoolingDetail here, while
			 * getWaterSource gives waterSource.
			 */
			public String getHVACCoolingDetail() {
				return HVACCoolingDetail;
			}

			/**
			 * The parameter is named exactly like the field, so this. is required. Dropping it
			 * would leave the field null after the call.
			 */
			public void setHVACCoolingDetail(String HVACCoolingDetail) {
				this.HVACCoolingDetail = HVACCoolingDetail;
			}

			public String getHVACHeatingDetail() {
				return HVACHeatingDetail;
			}

			public void setHVACHeatingDetail(String HVACHeatingDetail) {
				this.HVACHeatingDetail = HVACHeatingDetail;
			}

			public String getHVACHeatingFuel() {
				return HVACHeatingFuel;
			}

			public void setHVACHeatingFuel(String HVACHeatingFuel) {
				this.HVACHeatingFuel = HVACHeatingFuel;
			}

			public String getMobileHomeHookupFlag() {
				return MobileHomeHookupFlag;
			}

			public void setMobileHomeHookupFlag(String MobileHomeHookupFlag) {
				this.MobileHomeHookupFlag = MobileHomeHookupFlag;
			}

			public String getSewageUsage() {
				return SewageUsage;
			}

			public void setSewageUsage(String SewageUsage) {
				this.SewageUsage = SewageUsage;
			}

			public String getWaterSource() {
				return WaterSource;
			}

			public void setWaterSource(String WaterSource) {
				this.WaterSource = WaterSource;
			}
		}

		/**
		 * Private section for assessed and market values, exemptions and tax years, all kept as
		 * text. No value in it is computed from the others.
		 */
		private class TaxDTO {
			/**
			 * Not derived from the value fields. For example, improvements "300" with a total of
			 * "400" does not set this field to "75"; it holds only what its setter receives.
			 */
			String AssessedImprovementsPerc;

			String AssessedValueImprovements;

			String AssessedValueLand;

			/**
			 * Not summed from AssessedValueLand and AssessedValueImprovements. Setting land "100"
			 * and improvements "200" leaves this field null unless setAssessedValueTotal is
			 * called.
			 */
			String AssessedValueTotal;

			String AssrLastUpdated;

			String LastTaxRollUpdate;

			String MarketImprovementsPerc;

			String MarketValueImprovements;

			String MarketValueLand;

			/**
			 * String comparison goes character by character, so "900" ranks above "1000".
			 * Comparing two values from this section needs them parsed first, for example with new
			 * BigDecimal(text), which throws NumberFormatException on empty or non-numeric text.
			 */
			String MarketValueTotal;

			String MarketValueYear;

			String PreviousAssessedValue;

			/**
			 * Kept as text, so any currency symbols or separators present in the value are
			 * preserved. Such characters also make a direct BigDecimal parse fail.
			 */
			String TaxBilledAmount;

			/**
			 * A year held as text. Integer.parseInt on it throws NumberFormatException when it is
			 * empty, and NullPointerException-free handling requires a null check first.
			 */
			String TaxDelinquentYear;

			/**
			 * Each exemption has its own field. Setting one of them leaves the other four
			 * exemption values as they were.
			 */
			String TaxExemptionAdditional;

			String TaxExemptionDisabled;

			String TaxExemptionHomeowner;

			String TaxExemptionSenior;

			String TaxExemptionVeteran;

			/**
			 * TaxFiscalYear, MarketValueYear and YearAssessed are three independent strings.
			 * Nothing keeps them equal or ordered.
			 */
			String TaxFiscalYear;

			String TaxRateArea;

			String YearAssessed;

			public String getAssessedImprovementsPerc() {
				return AssessedImprovementsPerc;
			}

			public void setAssessedImprovementsPerc(String assessedImprovementsPerc) {
				AssessedImprovementsPerc = assessedImprovementsPerc;
			}

			public String getAssessedValueImprovements() {
				return AssessedValueImprovements;
			}

			public void setAssessedValueImprovements(String assessedValueImprovements) {
				AssessedValueImprovements = assessedValueImprovements;
			}

			public String getAssessedValueLand() {
				return AssessedValueLand;
			}

			public void setAssessedValueLand(String assessedValueLand) {
				AssessedValueLand = assessedValueLand;
			}

			public String getAssessedValueTotal() {
				return AssessedValueTotal;
			}

			public void setAssessedValueTotal(String assessedValueTotal) {
				AssessedValueTotal = assessedValueTotal;
			}

			public String getAssrLastUpdated() {
				return AssrLastUpdated;
			}

			public void setAssrLastUpdated(String assrLastUpdated) {
				AssrLastUpdated = assrLastUpdated;
			}

			public String getLastTaxRollUpdate() {
				return LastTaxRollUpdate;
			}

			public void setLastTaxRollUpdate(String lastTaxRollUpdate) {
				LastTaxRollUpdate = lastTaxRollUpdate;
			}

			public String getMarketImprovementsPerc() {
				return MarketImprovementsPerc;
			}

			public void setMarketImprovementsPerc(String marketImprovementsPerc) {
				MarketImprovementsPerc = marketImprovementsPerc;
			}

			public String getMarketValueImprovements() {
				return MarketValueImprovements;
			}

			public void setMarketValueImprovements(String marketValueImprovements) {
				MarketValueImprovements = marketValueImprovements;
			}

			public String getMarketValueLand() {
				return MarketValueLand;
			}

			public void setMarketValueLand(String marketValueLand) {
				MarketValueLand = marketValueLand;
			}

			public String getMarketValueTotal() {
				return MarketValueTotal;
			}

			public void setMarketValueTotal(String marketValueTotal) {
				MarketValueTotal = marketValueTotal;
			}

			public String getMarketValueYear() {
				return MarketValueYear;
			}

			public void setMarketValueYear(String marketValueYear) {
				MarketValueYear = marketValueYear;
			}

			public String getPreviousAssessedValue() {
				return PreviousAssessedValue;
			}

			public void setPreviousAssessedValue(String previousAssessedValue) {
				PreviousAssessedValue = previousAssessedValue;
			}

			public String getTaxBilledAmount() {
				return TaxBilledAmount;
			}

			public void setTaxBilledAmount(String taxBilledAmount) {
				TaxBilledAmount = taxBilledAmount;
			}

			public String getTaxDelinquentYear() {
				return TaxDelinquentYear;
			}

			public void setTaxDelinquentYear(String taxDelinquentYear) {
				TaxDelinquentYear = taxDelinquentYear;
			}

			public String getTaxExemptionAdditional() {
				return TaxExemptionAdditional;
			}

			public void setTaxExemptionAdditional(String taxExemptionAdditional) {
				TaxExemptionAdditional = taxExemptionAdditional;
			}

			public String getTaxExemptionDisabled() {
				return TaxExemptionDisabled;
			}

			public void setTaxExemptionDisabled(String taxExemptionDisabled) {
				TaxExemptionDisabled = taxExemptionDisabled;
			}

			public String getTaxExemptionHomeowner() {
				return TaxExemptionHomeowner;
			}

			public void setTaxExemptionHomeowner(String taxExemptionHomeowner) {
				TaxExemptionHomeowner = taxExemptionHomeowner;
			}

			public String getTaxExemptionSenior() {
				return TaxExemptionSenior;
			}

			public void setTaxExemptionSenior(String taxExemptionSenior) {
				TaxExemptionSenior = taxExemptionSenior;
			}

			public String getTaxExemptionVeteran() {
				return TaxExemptionVeteran;
			}

			public void setTaxExemptionVeteran(String taxExemptionVeteran) {
				TaxExemptionVeteran = taxExemptionVeteran;
			}

			public String getTaxFiscalYear() {
				return TaxFiscalYear;
			}

			public void setTaxFiscalYear(String taxFiscalYear) {
				TaxFiscalYear = taxFiscalYear;
			}

			public String getTaxRateArea() {
				return TaxRateArea;
			}

			public void setTaxRateArea(String taxRateArea) {
				TaxRateArea = taxRateArea;
			}

			public String getYearAssessed() {
				return YearAssessed;
			}

			public void setYearAssessed(String yearAssessed) {
				YearAssessed = yearAssessed;
			}
		}

		/**
		 * Private section of yard features, mostly flag and area values, all as text. A flag test
		 * must compare content with equals, because == compares references and can be false for
		 * equal text built at run time.
		 */
		private class YardGardenInfoDTO {
			/**
			 * A flag kept as a String rather than a boolean, so null, empty and any other text are
			 * all possible stored values.
			 */
			String ArborPergolaFlag;

			String ArenaFlag;

			String BoatLiftFlag;

			/**
			 * The area and the matching CourtyardFlag are independent. An area of "0" together
			 * with a set flag is stored exactly as given.
			 */
			String CourtyardArea;

			String CourtyardFlag;

			/**
			 * Paired with FenceCode rather than a flag. The two are set separately and neither is
			 * filled in from the other.
			 */
			String FenceArea;

			String FenceCode;

			String GolfCourseGreenFlag;

			String PondFlag;

			String SportsCourtFlag;

			String SprinklersFlag;

			String TennisCourtFlag;

			/**
			 * Stored as given; no list of codes is checked here.
			 */
			String TopographyCode;

			String WaterFeatureFlag;

			public String getArborPergolaFlag() {
				return ArborPergolaFlag;
			}

			public void setArborPergolaFlag(String arborPergolaFlag) {
				ArborPergolaFlag = arborPergolaFlag;
			}

			public String getArenaFlag() {
				return ArenaFlag;
			}

			public void setArenaFlag(String arenaFlag) {
				ArenaFlag = arenaFlag;
			}

			public String getBoatLiftFlag() {
				return BoatLiftFlag;
			}

			public void setBoatLiftFlag(String boatLiftFlag) {
				BoatLiftFlag = boatLiftFlag;
			}

			public String getCourtyardArea() {
				return CourtyardArea;
			}

			public void setCourtyardArea(String courtyardArea) {
				CourtyardArea = courtyardArea;
			}

			public String getCourtyardFlag() {
				return CourtyardFlag;
			}

			public void setCourtyardFlag(String courtyardFlag) {
				CourtyardFlag = courtyardFlag;
			}

			public String getFenceArea() {
				return FenceArea;
			}

			public void setFenceArea(String fenceArea) {
				FenceArea = fenceArea;
			}

			public String getFenceCode() {
				return FenceCode;
			}

			public void setFenceCode(String fenceCode) {
				FenceCode = fenceCode;
			}

			public String getGolfCourseGreenFlag() {
				return GolfCourseGreenFlag;
			}

			public void setGolfCourseGreenFlag(String golfCourseGreenFlag) {
				GolfCourseGreenFlag = golfCourseGreenFlag;
			}

			public String getPondFlag() {
				return PondFlag;
			}

			public void setPondFlag(String pondFlag) {
				PondFlag = pondFlag;
			}

			public String getSportsCourtFlag() {
				return SportsCourtFlag;
			}

			public void setSportsCourtFlag(String sportsCourtFlag) {
				SportsCourtFlag = sportsCourtFlag;
			}

			public String getSprinklersFlag() {
				return SprinklersFlag;
			}

			public void setSprinklersFlag(String sprinklersFlag) {
				SprinklersFlag = sprinklersFlag;
			}

			public String getTennisCourtFlag() {
				return TennisCourtFlag;
			}

			public void setTennisCourtFlag(String tennisCourtFlag) {
				TennisCourtFlag = tennisCourtFlag;
			}

			public String getTopographyCode() {
				return TopographyCode;
			}

			public void setTopographyCode(String topographyCode) {
				TopographyCode = topographyCode;
			}

			public String getWaterFeatureFlag() {
				return WaterFeatureFlag;
			}

			public void setWaterFeatureFlag(String waterFeatureFlag) {
				WaterFeatureFlag = waterFeatureFlag;
			}
		}

		private class ShapeDTO {

		}

		/**
		 * Private section holding name slots 3 and 4 plus a Type value. It continues the numbering
		 * used by PrimaryOwnerDTO.
		 */
		private class SecondaryOwnerDTO {
			String Name3First;

			/**
			 * Not built from its parts. Setting Name3First to "A" and Name3Last to "B" leaves
			 * Name3Full null unless setName3Full is also called.
			 */
			String Name3Full;

			String Name3Last;

			String Name3Middle;

			String Name3Suffix;

			String Name4First;

			String Name4Full;

			String Name4Last;

			String Name4Middle;

			String Name4Suffix;

			/**
			 * Separate from the Type field in PrimaryOwnerDTO. The two sections can hold different
			 * values, and nothing compares them.
			 */
			String Type;

			public String getName3First() {
				return Name3First;
			}

			public void setName3First(String name3First) {
				Name3First = name3First;
			}

			public String getName3Full() {
				return Name3Full;
			}

			public void setName3Full(String name3Full) {
				Name3Full = name3Full;
			}

			public String getName3Last() {
				return Name3Last;
			}

			public void setName3Last(String name3Last) {
				Name3Last = name3Last;
			}

			public String getName3Middle() {
				return Name3Middle;
			}

			public void setName3Middle(String name3Middle) {
				Name3Middle = name3Middle;
			}

			public String getName3Suffix() {
				return Name3Suffix;
			}

			public void setName3Suffix(String name3Suffix) {
				Name3Suffix = name3Suffix;
			}

			public String getName4First() {
				return Name4First;
			}

			public void setName4First(String name4First) {
				Name4First = name4First;
			}

			public String getName4Full() {
				return Name4Full;
			}

			public void setName4Full(String name4Full) {
				Name4Full = name4Full;
			}

			public String getName4Last() {
				return Name4Last;
			}

			public void setName4Last(String name4Last) {
				Name4Last = name4Last;
			}

			public String getName4Middle() {
				return Name4Middle;
			}

			public void setName4Middle(String name4Middle) {
				Name4Middle = name4Middle;
			}

			public String getName4Suffix() {
				return Name4Suffix;
			}

			public void setName4Suffix(String name4Suffix) {
				Name4Suffix = name4Suffix;
			}

			public String getType() {
				return Type;
			}

			public void setType(String type) {
				Type = type;
			}
		}

		/**
		 * Private section with assessor-side sale values, deed-side sale values and
		 * ownership-transfer values, all as independent strings.
		 */
		private class SaleInfoDTO {
			/**
			 * AssessorLastSaleAmount and DeedLastSalePrice are separate fields. No code here
			 * chooses between them or fills one from the other.
			 */
			String AssessorLastSaleAmount;

			String AssessorLastSaleDate;

			String AssessorPriorSaleAmount;

			String AssessorPriorSaleDate;

			String DeedLastDocumentNumber;

			/**
			 * A date held as text with no format enforced. Parsing it needs a pattern that matches
			 * whatever the stored text looks like.
			 */
			String DeedLastSaleDate;

			String DeedLastSaleDocumentBook;

			/**
			 * Because book and page are strings, leading zeros survive. "0042" stays "0042",
			 * whereas Integer.parseInt would turn it into 42, and the two texts are not equal.
			 */
			String DeedLastSaleDocumentPage;

			String DeedLastSalePrice;

			String DeedLastSaleTxID;

			/**
			 * Kept apart from DeedLastSaleDate. A transfer date and a deed sale date can differ,
			 * and both are stored as given.
			 */
			String LastOwnershipTransferDate;

			String LastOwnershipTransferDocumentNumber;

			String LastOwnershipTransferTxID;

			public String getAssessorLastSaleAmount() {
				return AssessorLastSaleAmount;
			}

			public void setAssessorLastSaleAmount(String assessorLastSaleAmount) {
				AssessorLastSaleAmount = assessorLastSaleAmount;
			}

			public String getAssessorLastSaleDate() {
				return AssessorLastSaleDate;
			}

			public void setAssessorLastSaleDate(String assessorLastSaleDate) {
				AssessorLastSaleDate = assessorLastSaleDate;
			}

			public String getAssessorPriorSaleAmount() {
				return AssessorPriorSaleAmount;
			}

			public void setAssessorPriorSaleAmount(String assessorPriorSaleAmount) {
				AssessorPriorSaleAmount = assessorPriorSaleAmount;
			}

			public String getAssessorPriorSaleDate() {
				return AssessorPriorSaleDate;
			}

			public void setAssessorPriorSaleDate(String assessorPriorSaleDate) {
				AssessorPriorSaleDate = assessorPriorSaleDate;
			}

			public String getDeedLastDocumentNumber() {
				return DeedLastDocumentNumber;
			}

			public void setDeedLastDocumentNumber(String deedLastDocumentNumber) {
				DeedLastDocumentNumber = deedLastDocumentNumber;
			}

			public String getDeedLastSaleDate() {
				return DeedLastSaleDate;
			}

			public void setDeedLastSaleDate(String deedLastSaleDate) {
				DeedLastSaleDate = deedLastSaleDate;
			}

			public String getDeedLastSaleDocumentBook() {
				return DeedLastSaleDocumentBook;
			}

			public void setDeedLastSaleDocumentBook(String deedLastSaleDocumentBook) {
				DeedLastSaleDocumentBook = deedLastSaleDocumentBook;
			}

			public String getDeedLastSaleDocumentPage() {
				return DeedLastSaleDocumentPage;
			}

			public void setDeedLastSaleDocumentPage(String deedLastSaleDocumentPage) {
				DeedLastSaleDocumentPage = deedLastSaleDocumentPage;
			}

			public String getDeedLastSalePrice() {
				return DeedLastSalePrice;
			}

			public void setDeedLastSalePrice(String deedLastSalePrice) {
				DeedLastSalePrice = deedLastSalePrice;
			}

			public String getDeedLastSaleTxID() {
				return DeedLastSaleTxID;
			}

			public void setDeedLastSaleTxID(String deedLastSaleTxID) {
				DeedLastSaleTxID = deedLastSaleTxID;
			}

			public String getLastOwnershipTransferDate() {
				return LastOwnershipTransferDate;
			}

			public void setLastOwnershipTransferDate(String lastOwnershipTransferDate) {
				LastOwnershipTransferDate = lastOwnershipTransferDate;
			}

			public String getLastOwnershipTransferDocumentNumber() {
				return LastOwnershipTransferDocumentNumber;
			}

			public void setLastOwnershipTransferDocumentNumber(String lastOwnershipTransferDocumentNumber) {
				LastOwnershipTransferDocumentNumber = lastOwnershipTransferDocumentNumber;
			}

			public String getLastOwnershipTransferTxID() {
				return LastOwnershipTransferTxID;
			}

			public void setLastOwnershipTransferTxID(String lastOwnershipTransferTxID) {
				LastOwnershipTransferTxID = lastOwnershipTransferTxID;
			}
		}

		/**
		 * Public inner section for use codes, zoning and build years. Creating it requires an
		 * existing RecordDTO instance.
		 */
		public class PropertyUseInfoDTO {
			String PropertyUseGroup;

			String PropertyUseMuni;

			String PropertyUseStandardized;

			/**
			 * YearBuilt and YearBuiltEffective are independent strings. Integer.parseInt("")
			 * throws NumberFormatException, so an empty value needs handling before any arithmetic
			 * on years.
			 */
			String YearBuilt;

			String YearBuiltEffective;

			String ZonedCodeLocal;

			public String getPropertyUseGroup() {
				return PropertyUseGroup;
			}

			public void setPropertyUseGroup(String propertyUseGroup) {
				PropertyUseGroup = propertyUseGroup;
			}

			public String getPropertyUseMuni() {
				return PropertyUseMuni;
			}

			public void setPropertyUseMuni(String propertyUseMuni) {
				PropertyUseMuni = propertyUseMuni;
			}

			public String getPropertyUseStandardized() {
				return PropertyUseStandardized;
			}

			public void setPropertyUseStandardized(String propertyUseStandardized) {
				PropertyUseStandardized = propertyUseStandardized;
			}

			public String getYearBuilt() {
				return YearBuilt;
			}

			public void setYearBuilt(String yearBuilt) {
				YearBuilt = yearBuilt;
			}

			public String getYearBuiltEffective() {
				return YearBuiltEffective;
			}

			public void setYearBuiltEffective(String yearBuiltEffective) {
				YearBuiltEffective = yearBuiltEffective;
			}

			public String getZonedCodeLocal() {
				return ZonedCodeLocal;
			}

			public void setZonedCodeLocal(String zonedCodeLocal) {
				ZonedCodeLocal = zonedCodeLocal;
			}
		}

		/**
		 * Public inner section of floor, lot, attic, basement and parking sizes. None of its
		 * values is computed from the others.
		 */
		public class PropertySizeDTO {
			/**
			 * Under the JavaBeans rule, getArea1stFloor gives the property area1stFloor, with the
			 * first letter lowered, while the field keeps its capital A.
			 */
			String Area1stFloor;

			String Area2ndFloor;

			/**
			 * Not summed from the floor areas. A first floor of "1000" and a second floor of "800"
			 * do not set AreaBuilding to "1800".
			 */
			String AreaBuilding;

			String AreaBuildingDefinitionCode;

			/**
			 * AreaLotAcres and AreaLotSF are stored separately. Setting one leaves the other
			 * unchanged, and no conversion between them is done here.
			 */
			String AreaLotAcres;

			String AreaLotSF;

			String AreaUpperFloors;

			String AtticArea;

			String AtticFlag;

			/**
			 * BasementArea is not the sum of BasementAreaFinished and BasementAreaUnfinished. Each
			 * holds only the value passed to its own setter.
			 */
			String BasementArea;

			String BasementAreaFinished;

			String BasementAreaUnfinished;

			String LotDepth;

			String LotWidth;

			/**
			 * Carport and garage values live in this section. ParkingDTO, the other parking
			 * section, holds driveway, space-count and RV values instead.
			 */
			String ParkingCarport;

			String ParkingCarportArea;

			String ParkingGarage;

			String ParkingGarageArea;

			public String getArea1stFloor() {
				return Area1stFloor;
			}

			public void setArea1stFloor(String area1stFloor) {
				Area1stFloor = area1stFloor;
			}

			public String getArea2ndFloor() {
				return Area2ndFloor;
			}

			public void setArea2ndFloor(String area2ndFloor) {
				Area2ndFloor = area2ndFloor;
			}

			public String getAreaBuilding() {
				return AreaBuilding;
			}

			public void setAreaBuilding(String areaBuilding) {
				AreaBuilding = areaBuilding;
			}

			public String getAreaBuildingDefinitionCode() {
				return AreaBuildingDefinitionCode;
			}

			public void setAreaBuildingDefinitionCode(String areaBuildingDefinitionCode) {
				AreaBuildingDefinitionCode = areaBuildingDefinitionCode;
			}

			public String getAreaLotAcres() {
				return AreaLotAcres;
			}

			public void setAreaLotAcres(String areaLotAcres) {
				AreaLotAcres = areaLotAcres;
			}

			public String getAreaLotSF() {
				return AreaLotSF;
			}

			public void setAreaLotSF(String areaLotSF) {
				AreaLotSF = areaLotSF;
			}

			public String getAreaUpperFloors() {
				return AreaUpperFloors;
			}

			public void setAreaUpperFloors(String areaUpperFloors) {
				AreaUpperFloors = areaUpperFloors;
			}

			public String getAtticArea() {
				return AtticArea;
			}

			public void setAtticArea(String atticArea) {
				AtticArea = atticArea;
			}

			public String getAtticFlag() {
				return AtticFlag;
			}

			public void setAtticFlag(String atticFlag) {
				AtticFlag = atticFlag;
			}

			public String getBasementArea() {
				return BasementArea;
			}

			public void setBasementArea(String basementArea) {
				BasementArea = basementArea;
			}

			public String getBasementAreaFinished() {
				return BasementAreaFinished;
			}

			public void setBasementAreaFinished(String basementAreaFinished) {
				BasementAreaFinished = basementAreaFinished;
			}

			public String getBasementAreaUnfinished() {
				return BasementAreaUnfinished;
			}

			public void setBasementAreaUnfinished(String basementAreaUnfinished) {
				BasementAreaUnfinished = basementAreaUnfinished;
			}

			public String getLotDepth() {
				return LotDepth;
			}

			public void setLotDepth(String lotDepth) {
				LotDepth = lotDepth;
			}

			public String getLotWidth() {
				return LotWidth;
			}

			public void setLotWidth(String lotWidth) {
				LotWidth = lotWidth;
			}

			public String getParkingCarport() {
				return ParkingCarport;
			}

			public void setParkingCarport(String parkingCarport) {
				ParkingCarport = parkingCarport;
			}

			public String getParkingCarportArea() {
				return ParkingCarportArea;
			}

			public void setParkingCarportArea(String parkingCarportArea) {
				ParkingCarportArea = parkingCarportArea;
			}

			public String getParkingGarage() {
				return ParkingGarage;
			}

			public void setParkingGarage(String parkingGarage) {
				ParkingGarage = parkingGarage;
			}

			public String getParkingGarageArea() {
				return ParkingGarageArea;
			}

			public void setParkingGarageArea(String parkingGarageArea) {
				ParkingGarageArea = parkingGarageArea;
			}
		}

		/**
		 * Public inner section for the property's address string, its key values and its
		 * coordinates. It is filled only through its setters.
		 */
		public class PropertyAddressDTO {
			String Address;

			String AddressKey;

			/**
			 * Stored verbatim alongside MAK. Neither value is derived from the other or from
			 * Address.
			 */
			String BaseMAK;

			String CarrierRoute;

			/**
			 * Coordinates are held as text. Double.parseDouble throws NumberFormatException on
			 * non-numeric text and NullPointerException on null, so callers check the value before
			 * converting it.
			 */
			String Latitude;

			String Longitude;

			String MAK;

			String PrivacyInfo;

			String State;

			/**
			 * As a String, a value such as "01234" keeps its leading zero, which an int conversion
			 * would drop.
			 */
			String Zip;

			public String getAddress() {
				return Address;
			}

			public void setAddress(String address) {
				Address = address;
			}

			public String getAddressKey() {
				return AddressKey;
			}

			public void setAddressKey(String addressKey) {
				AddressKey = addressKey;
			}

			public String getBaseMAK() {
				return BaseMAK;
			}

			public void setBaseMAK(String baseMAK) {
				BaseMAK = baseMAK;
			}

			public String getCarrierRoute() {
				return CarrierRoute;
			}

			public void setCarrierRoute(String carrierRoute) {
				CarrierRoute = carrierRoute;
			}

			public String getLatitude() {
				return Latitude;
			}

			public void setLatitude(String latitude) {
				Latitude = latitude;
			}

			public String getLongitude() {
				return Longitude;
			}

			public void setLongitude(String longitude) {
				Longitude = longitude;
			}

			public String getMAK() {
				return MAK;
			}

			/**
			 * The parameter shares the field name MAK, so this. is needed. Under the JavaBeans
			 * rule the property name also stays MAK because its first two letters are capitals.
			 */
			public void setMAK(String MAK) {
				this.MAK = MAK;
			}

			public String getPrivacyInfo() {
				return PrivacyInfo;
			}

			public void setPrivacyInfo(String privacyInfo) {
				PrivacyInfo = privacyInfo;
			}

			public String getState() {
				return State;
			}

			public void setState(String state) {
				State = state;
			}

			public String getZip() {
				return Zip;
			}

			public void setZip(String zip) {
				Zip = zip;
			}
		}

		/**
		 * Public inner section with company and trust flags, name slots 1 and 2, Type and
		 * VestingType.
		 */
		public class PrimaryOwnerDTO {
			/**
			 * CompanyFlag and TrustFlag are independent text values. Setting one does not change
			 * the other or the name fields.
			 */
			String CompanyFlag;

			String Name1First;

			/**
			 * Not assembled from Name1First, Name1Middle, Name1Last and Name1Suffix. Each part and
			 * the full name are set separately.
			 */
			String Name1Full;

			String Name1Last;

			String Name1Middle;

			String Name1Suffix;

			String Name2First;

			String Name2Full;

			String Name2Last;

			String Name2Middle;

			String Name2Suffix;

			String TrustFlag;

			String Type;

			String VestingType;

			public String getCompanyFlag() {
				return CompanyFlag;
			}

			public void setCompanyFlag(String companyFlag) {
				CompanyFlag = companyFlag;
			}

			public String getName1First() {
				return Name1First;
			}

			public void setName1First(String name1First) {
				Name1First = name1First;
			}

			public String getName1Full() {
				return Name1Full;
			}

			public void setName1Full(String name1Full) {
				Name1Full = name1Full;
			}

			public String getName1Last() {
				return Name1Last;
			}

			public void setName1Last(String name1Last) {
				Name1Last = name1Last;
			}

			public String getName1Middle() {
				return Name1Middle;
			}

			public void setName1Middle(String name1Middle) {
				Name1Middle = name1Middle;
			}

			public String getName1Suffix() {
				return Name1Suffix;
			}

			public void setName1Suffix(String name1Suffix) {
				Name1Suffix = name1Suffix;
			}

			public String getName2First() {
				return Name2First;
			}

			public void setName2First(String name2First) {
				Name2First = name2First;
			}

			public String getName2Full() {
				return Name2Full;
			}

			public void setName2Full(String name2Full) {
				Name2Full = name2Full;
			}

			public String getName2Last() {
				return Name2Last;
			}

			public void setName2Last(String name2Last) {
				Name2Last = name2Last;
			}

			public String getName2Middle() {
				return Name2Middle;
			}

			public void setName2Middle(String name2Middle) {
				Name2Middle = name2Middle;
			}

			public String getName2Suffix() {
				return Name2Suffix;
			}

			public void setName2Suffix(String name2Suffix) {
				Name2Suffix = name2Suffix;
			}

			public String getTrustFlag() {
				return TrustFlag;
			}

			public void setTrustFlag(String trustFlag) {
				TrustFlag = trustFlag;
			}

			public String getType() {
				return Type;
			}

			public void setType(String type) {
				Type = type;
			}

			public String getVestingType() {
				return VestingType;
			}

			public void setVestingType(String vestingType) {
				VestingType = vestingType;
			}
		}

		/**
		 * Public inner section with pool and sauna values. Its Pool field shares a name with
		 * RecordDTO's Pool section, so reading it takes two steps, record.getPool().getPool().
		 */
		public class PoolDTO {
			/**
			 * Text, not a boolean or a count. Any string passed to setPool is kept as is.
			 */
			String Pool;

			String PoolArea;

			String SaunaFlag;

			/**
			 * Returns the text value, not a PoolDTO. This getter lives on the section, while
			 * RecordDTO.getPool returns the section itself.
			 */
			public String getPool() {
				return Pool;
			}

			public void setPool(String pool) {
				Pool = pool;
			}

			public String getPoolArea() {
				return PoolArea;
			}

			public void setPoolArea(String poolArea) {
				PoolArea = poolArea;
			}

			public String getSaunaFlag() {
				return SaunaFlag;
			}

			public void setSaunaFlag(String saunaFlag) {
				SaunaFlag = saunaFlag;
			}
		}

		/**
		 * Public inner section holding address parts. Its Range field is separate from the Range
		 * field in LegalDTO, and the two never share a value.
		 */
		public class ParsedPropertyAddressDTO {
			String PostDirectional;

			String PreDirectional;

			/**
			 * Holds only what setRange receives. It is not parsed from PropertyAddress.Address.
			 */
			String Range;

			String StreetName;

			String Suffix;

			String SuiteName;

			String SuiteRange;

			public String getPostDirectional() {
				return PostDirectional;
			}

			public void setPostDirectional(String postDirectional) {
				PostDirectional = postDirectional;
			}

			public String getPreDirectional() {
				return PreDirectional;
			}

			public void setPreDirectional(String preDirectional) {
				PreDirectional = preDirectional;
			}

			public String getRange() {
				return Range;
			}

			public void setRange(String range) {
				Range = range;
			}

			public String getStreetName() {
				return StreetName;
			}

			public void setStreetName(String streetName) {
				StreetName = streetName;
			}

			public String getSuffix() {
				return Suffix;
			}

			public void setSuffix(String suffix) {
				Suffix = suffix;
			}

			public String getSuiteName() {
				return SuiteName;
			}

			public void setSuiteName(String suiteName) {
				SuiteName = suiteName;
			}

			public String getSuiteRange() {
				return SuiteRange;
			}

			public void setSuiteRange(String suiteRange) {
				SuiteRange = suiteRange;
			}
		}

		/**
		 * Public inner section for driveway, space-count and RV values, all held as text.
		 */
		public class ParkingDTO {
			String DrivewayArea;

			String DrivewayMaterial;

			/**
			 * A count kept as a String. Arithmetic on it needs Integer.parseInt, which throws
			 * NumberFormatException on empty or non-numeric text.
			 */
			String ParkingSpaceCount;

			String RVParkingFlag;

			public String getDrivewayArea() {
				return DrivewayArea;
			}

			public void setDrivewayArea(String drivewayArea) {
				DrivewayArea = drivewayArea;
			}

			public String getDrivewayMaterial() {
				return DrivewayMaterial;
			}

			public void setDrivewayMaterial(String drivewayMaterial) {
				DrivewayMaterial = drivewayMaterial;
			}

			public String getParkingSpaceCount() {
				return ParkingSpaceCount;
			}

			public void setParkingSpaceCount(String parkingSpaceCount) {
				ParkingSpaceCount = parkingSpaceCount;
			}

			public String getRVParkingFlag() {
				return RVParkingFlag;
			}

			/**
			 * The parameter matches the field name, so this. carries the value into the field. The
			 * JavaBeans property name stays RVParkingFlag because it begins with two capitals.
			 */
			public void setRVParkingFlag(String RVParkingFlag) {
				this.RVParkingFlag = RVParkingFlag;
			}
		}

		/**
		 * Public inner section of parcel numbers, census and area codes, and map references. Its
		 * getters and setters appear in a different order from the fields, which has no effect on
		 * behavior.
		 */
		public class ParcelDTO {
			/**
			 * Setters for names that begin with two or more capitals, such as this one, CBSACode,
			 * FIPSCode and MSACode, take a parameter spelled exactly like the field and so use
			 * this.
			 */
			String APNYearChange;

			String AccountNumber;

			String AlternateAPN;

			String CBSACode;

			String CBSAName;

			/**
			 * CensusBlock, CensusBlockGrp and CensusTract are three independent strings. No code
			 * here checks that one is consistent with another.
			 */
			String CensusBlock;

			String CensusBlockGrp;

			String CensusTract;

			String County;

			String FIPSCode;

			/**
			 * FormattedAPN and UnformattedAPN are stored separately. Neither is produced by
			 * reformatting the other, so they can disagree if only one is set.
			 */
			String FormattedAPN;

			String MSACode;

			String MSAName;

			String MapBook;

			String MapPage;

			String MetropolitanDivision;

			String MinorCivilDivisionCode;

			String NeighborhoodCode;

			String PreviousAPN;

			String TaxJurisdiction;

			String UnformattedAPN;

			String YearAdded;

			/**
			 * Getter order here differs from field order; the placement of a getter among the
			 * others has no effect on which field it reads.
			 */
			public String getAccountNumber() {
				return AccountNumber;
			}

			public void setAccountNumber(String accountNumber) {
				AccountNumber = accountNumber;
			}

			public String getAlternateAPN() {
				return AlternateAPN;
			}

			public void setAlternateAPN(String alternateAPN) {
				AlternateAPN = alternateAPN;
			}

			public String getAPNYearChange() {
				return APNYearChange;
			}

			public void setAPNYearChange(String APNYearChange) {
				this.APNYearChange = APNYearChange;
			}

			public String getCBSACode() {
				return CBSACode;
			}

			public void setCBSACode(String CBSACode) {
				this.CBSACode = CBSACode;
			}

			public String getCBSAName() {
				return CBSAName;
			}

			public void setCBSAName(String CBSAName) {
				this.CBSAName = CBSAName;
			}

			public String getCensusBlock() {
				return CensusBlock;
			}

			public void setCensusBlock(String censusBlock) {
				CensusBlock = censusBlock;
			}

			public String getCensusBlockGrp() {
				return CensusBlockGrp;
			}

			public void setCensusBlockGrp(String censusBlockGrp) {
				CensusBlockGrp = censusBlockGrp;
			}

			public String getCensusTract() {
				return CensusTract;
			}

			public void setCensusTract(String censusTract) {
				CensusTract = censusTract;
			}

			public String getCounty() {
				return County;
			}

			public void setCounty(String county) {
				County = county;
			}

			public String getFIPSCode() {
				return FIPSCode;
			}

			public void setFIPSCode(String FIPSCode) {
				this.FIPSCode = FIPSCode;
			}

			public String getFormattedAPN() {
				return FormattedAPN;
			}

			public void setFormattedAPN(String formattedAPN) {
				FormattedAPN = formattedAPN;
			}

			public String getMapBook() {
				return MapBook;
			}

			public void setMapBook(String mapBook) {
				MapBook = mapBook;
			}

			public String getMapPage() {
				return MapPage;
			}

			public void setMapPage(String mapPage) {
				MapPage = mapPage;
			}

			public String getMetropolitanDivision() {
				return MetropolitanDivision;
			}

			public void setMetropolitanDivision(String metropolitanDivision) {
				MetropolitanDivision = metropolitanDivision;
			}

			public String getMinorCivilDivisionCode() {
				return MinorCivilDivisionCode;
			}

			public void setMinorCivilDivisionCode(String minorCivilDivisionCode) {
				MinorCivilDivisionCode = minorCivilDivisionCode;
			}

			public String getMSACode() {
				return MSACode;
			}

			public void setMSACode(String MSACode) {
				this.MSACode = MSACode;
			}

			public String getMSAName() {
				return MSAName;
			}

			public void setMSAName(String MSAName) {
				this.MSAName = MSAName;
			}

			public String getNeighborhoodCode() {
				return NeighborhoodCode;
			}

			public void setNeighborhoodCode(String neighborhoodCode) {
				NeighborhoodCode = neighborhoodCode;
			}

			public String getPreviousAPN() {
				return PreviousAPN;
			}

			public void setPreviousAPN(String previousAPN) {
				PreviousAPN = previousAPN;
			}

			public String getTaxJurisdiction() {
				return TaxJurisdiction;
			}

			public void setTaxJurisdiction(String taxJurisdiction) {
				TaxJurisdiction = taxJurisdiction;
			}

			public String getUnformattedAPN() {
				return UnformattedAPN;
			}

			public void setUnformattedAPN(String unformattedAPN) {
				UnformattedAPN = unformattedAPN;
			}

			public String getYearAdded() {
				return YearAdded;
			}

			public void setYearAdded(String yearAdded) {
				YearAdded = yearAdded;
			}
		}

		/**
		 * Public inner section for the owner's mailing address, including City and OwnerOccupied.
		 * It is independent of PropertyAddressDTO.
		 */
		public class OwnerAddressDTO {
			String Address;

			String BaseMAK;

			String CarrierRoute;

			String City;

			String FormatInfo;

			String MAK;

			/**
			 * Held as text rather than a boolean. A test on it uses equals against the expected
			 * string and a null check.
			 */
			String OwnerOccupied;

			String PrivacyInfo;

			String State;

			String Zip;

			public String getAddress() {
				return Address;
			}

			public void setAddress(String address) {
				Address = address;
			}

			public String getBaseMAK() {
				return BaseMAK;
			}

			public void setBaseMAK(String baseMAK) {
				BaseMAK = baseMAK;
			}

			public String getCarrierRoute() {
				return CarrierRoute;
			}

			public void setCarrierRoute(String carrierRoute) {
				CarrierRoute = carrierRoute;
			}

			public String getCity() {
				return City;
			}

			public void setCity(String city) {
				City = city;
			}

			public String getFormatInfo() {
				return FormatInfo;
			}

			public void setFormatInfo(String formatInfo) {
				FormatInfo = formatInfo;
			}

			public String getMAK() {
				return MAK;
			}

			/**
			 * As in PropertyAddressDTO, the parameter named MAK shadows the field, so this. is
			 * what performs the store.
			 */
			public void setMAK(String MAK) {
				this.MAK = MAK;
			}

			public String getOwnerOccupied() {
				return OwnerOccupied;
			}

			public void setOwnerOccupied(String ownerOccupied) {
				OwnerOccupied = ownerOccupied;
			}

			public String getPrivacyInfo() {
				return PrivacyInfo;
			}

			public void setPrivacyInfo(String privacyInfo) {
				PrivacyInfo = privacyInfo;
			}

			public String getState() {
				return State;
			}

			public void setState(String state) {
				State = state;
			}

			public String getZip() {
				return Zip;
			}

			public void setZip(String zip) {
				Zip = zip;
			}
		}

		/**
		 * Public inner section holding a legal description and numbered slots. It has room for two
		 * blocks and three lot numbers, so any additional ones have no field to go into.
		 */
		public class LegalDTO {
			/**
			 * Block1 and Block2 are separate fields, not a list. Reading every block means reading
			 * both getters.
			 */
			String Block1;

			String Block2;

			String LegalDescription;

			String LotNumber1;

			String LotNumber2;

			String LotNumber3;

			String Phase;

			String Quarter;

			String QuarterQuarter;

			/**
			 * Separate from the Range field in ParsedPropertyAddressDTO. The two hold different
			 * data and are set independently.
			 */
			String Range;

			String Section;

			String Subdivision;

			String Township;

			String TractNumber;

			String Unit;

			public String getBlock1() {
				return Block1;
			}

			public void setBlock1(String block1) {
				Block1 = block1;
			}

			public String getBlock2() {
				return Block2;
			}

			public void setBlock2(String block2) {
				Block2 = block2;
			}

			public String getLegalDescription() {
				return LegalDescription;
			}

			public void setLegalDescription(String legalDescription) {
				LegalDescription = legalDescription;
			}

			public String getLotNumber1() {
				return LotNumber1;
			}

			public void setLotNumber1(String lotNumber1) {
				LotNumber1 = lotNumber1;
			}

			public String getLotNumber2() {
				return LotNumber2;
			}

			public void setLotNumber2(String lotNumber2) {
				LotNumber2 = lotNumber2;
			}

			public String getLotNumber3() {
				return LotNumber3;
			}

			public void setLotNumber3(String lotNumber3) {
				LotNumber3 = lotNumber3;
			}

			public String getPhase() {
				return Phase;
			}

			public void setPhase(String phase) {
				Phase = phase;
			}

			public String getQuarter() {
				return Quarter;
			}

			public void setQuarter(String quarter) {
				Quarter = quarter;
			}

			public String getQuarterQuarter() {
				return QuarterQuarter;
			}

			public void setQuarterQuarter(String quarterQuarter) {
				QuarterQuarter = quarterQuarter;
			}

			public String getRange() {
				return Range;
			}

			public void setRange(String range) {
				Range = range;
			}

			public String getSection() {
				return Section;
			}

			public void setSection(String section) {
				Section = section;
			}

			public String getSubdivision() {
				return Subdivision;
			}

			public void setSubdivision(String subdivision) {
				Subdivision = subdivision;
			}

			public String getTownship() {
				return Township;
			}

			public void setTownship(String township) {
				Township = township;
			}

			public String getTractNumber() {
				return TractNumber;
			}

			public void setTractNumber(String tractNumber) {
				TractNumber = tractNumber;
			}

			public String getUnit() {
				return Unit;
			}

			public void setUnit(String unit) {
				Unit = unit;
			}
		}

		/**
		 * Public inner section with four name slots of five parts each. Unlike PrimaryOwnerDTO, it
		 * has no Type, flag or vesting fields.
		 */
		public class LastDeedOwnerInfoDTO {
			/**
			 * Each slot keeps First, Full, Last, Middle and Suffix as unrelated strings. A Full
			 * value is never built from the parts.
			 */
			String Name1First;

			String Name1Full;

			String Name1Last;

			String Name1Middle;

			String Name1Suffix;

			String Name2First;

			String Name2Full;

			String Name2Last;

			String Name2Middle;

			String Name2Suffix;

			String Name3First;

			String Name3Full;

			String Name3Last;

			String Name3Middle;

			String Name3Suffix;

			String Name4First;

			String Name4Full;

			String Name4Last;

			String Name4Middle;

			String Name4Suffix;

			public String getName1First() {
				return Name1First;
			}

			public void setName1First(String name1First) {
				Name1First = name1First;
			}

			public String getName1Full() {
				return Name1Full;
			}

			public void setName1Full(String name1Full) {
				Name1Full = name1Full;
			}

			public String getName1Last() {
				return Name1Last;
			}

			public void setName1Last(String name1Last) {
				Name1Last = name1Last;
			}

			public String getName1Middle() {
				return Name1Middle;
			}

			public void setName1Middle(String name1Middle) {
				Name1Middle = name1Middle;
			}

			public String getName1Suffix() {
				return Name1Suffix;
			}

			public void setName1Suffix(String name1Suffix) {
				Name1Suffix = name1Suffix;
			}

			public String getName2First() {
				return Name2First;
			}

			public void setName2First(String name2First) {
				Name2First = name2First;
			}

			public String getName2Full() {
				return Name2Full;
			}

			public void setName2Full(String name2Full) {
				Name2Full = name2Full;
			}

			public String getName2Last() {
				return Name2Last;
			}

			public void setName2Last(String name2Last) {
				Name2Last = name2Last;
			}

			public String getName2Middle() {
				return Name2Middle;
			}

			public void setName2Middle(String name2Middle) {
				Name2Middle = name2Middle;
			}

			public String getName2Suffix() {
				return Name2Suffix;
			}

			public void setName2Suffix(String name2Suffix) {
				Name2Suffix = name2Suffix;
			}

			public String getName3First() {
				return Name3First;
			}

			public void setName3First(String name3First) {
				Name3First = name3First;
			}

			public String getName3Full() {
				return Name3Full;
			}

			public void setName3Full(String name3Full) {
				Name3Full = name3Full;
			}

			public String getName3Last() {
				return Name3Last;
			}

			public void setName3Last(String name3Last) {
				Name3Last = name3Last;
			}

			public String getName3Middle() {
				return Name3Middle;
			}

			public void setName3Middle(String name3Middle) {
				Name3Middle = name3Middle;
			}

			public String getName3Suffix() {
				return Name3Suffix;
			}

			public void setName3Suffix(String name3Suffix) {
				Name3Suffix = name3Suffix;
			}

			public String getName4First() {
				return Name4First;
			}

			public void setName4First(String name4First) {
				Name4First = name4First;
			}

			public String getName4Full() {
				return Name4Full;
			}

			public void setName4Full(String name4Full) {
				Name4Full = name4Full;
			}

			public String getName4Last() {
				return Name4Last;
			}

			public void setName4Last(String name4Last) {
				Name4Last = name4Last;
			}

			public String getName4Middle() {
				return Name4Middle;
			}

			public void setName4Middle(String name4Middle) {
				Name4Middle = name4Middle;
			}

			public String getName4Suffix() {
				return Name4Suffix;
			}

			public void setName4Suffix(String name4Suffix) {
				Name4Suffix = name4Suffix;
			}
		}

		/**
		 * Public inner section with construction, flooring, foundation, plumbing and sprinkler
		 * values.
		 */
		public class IntStructInfoDTO {
			String Construction;

			String ConstructionFireResistanceClass;

			String FlooringMaterialPrimary;

			String Foundation;

			String InteriorStructure;

			/**
			 * A count held as text. Integer.parseInt throws NumberFormatException if the stored
			 * text is empty or not a whole number.
			 */
			String PlumbingFixturesCount;

			String SafetyFireSprinklersFlag;

			public String getConstruction() {
				return Construction;
			}

			public void setConstruction(String construction) {
				Construction = construction;
			}

			public String getConstructionFireResistanceClass() {
				return ConstructionFireResistanceClass;
			}

			public void setConstructionFireResistanceClass(String constructionFireResistanceClass) {
				ConstructionFireResistanceClass = constructionFireResistanceClass;
			}

			public String getFlooringMaterialPrimary() {
				return FlooringMaterialPrimary;
			}

			public void setFlooringMaterialPrimary(String flooringMaterialPrimary) {
				FlooringMaterialPrimary = flooringMaterialPrimary;
			}

			public String getFoundation() {
				return Foundation;
			}

			public void setFoundation(String foundation) {
				Foundation = foundation;
			}

			public String getInteriorStructure() {
				return InteriorStructure;
			}

			public void setInteriorStructure(String interiorStructure) {
				InteriorStructure = interiorStructure;
			}

			public String getPlumbingFixturesCount() {
				return PlumbingFixturesCount;
			}

			public void setPlumbingFixturesCount(String plumbingFixturesCount) {
				PlumbingFixturesCount = plumbingFixturesCount;
			}

			public String getSafetyFireSprinklersFlag() {
				return SafetyFireSprinklersFlag;
			}

			public void setSafetyFireSprinklersFlag(String safetyFireSprinklersFlag) {
				SafetyFireSprinklersFlag = safetyFireSprinklersFlag;
			}
		}

		/**
		 * Public inner section with room counts, several room flags and a few area and code
		 * values, all held as text.
		 */
		public class IntRoomInfoDTO {
			/**
			 * BathCount and BathPartialCount are independent. If the text holds a decimal point,
			 * Integer.parseInt throws, while new BigDecimal accepts it.
			 */
			String BathCount;

			String BathPartialCount;

			String BedroomsCount;

			String BonusRoomFlag;

			String BreakfastNookFlag;

			String CellarFlag;

			String CellarWineFlag;

			String ExcerciseFlag;

			String FamilyCode;

			String GameFlag;

			String GreatFlag;

			String HobbyFlag;

			String LaundryFlag;

			String MediaFlag;

			String MudFlag;

			String OfficeArea;

			String OfficeFlag;

			/**
			 * Not derived from BedroomsCount or the bath counts. Setting those values leaves
			 * RoomsCount null unless its own setter is called.
			 */
			String RoomsCount;

			String SafeRoomFlag;

			String SittingFlag;

			String StoriesCount;

			String StormShelter;

			String StudyFlag;

			String SunroomFlag;

			String UnitsCount;

			String UtilityArea;

			String UtilityCode;

			public String getBathCount() {
				return BathCount;
			}

			public void setBathCount(String bathCount) {
				BathCount = bathCount;
			}

			public String getBathPartialCount() {
				return BathPartialCount;
			}

			public void setBathPartialCount(String bathPartialCount) {
				BathPartialCount = bathPartialCount;
			}

			public String getBedroomsCount() {
				return BedroomsCount;
			}

			public void setBedroomsCount(String bedroomsCount) {
				BedroomsCount = bedroomsCount;
			}

			public String getBonusRoomFlag() {
				return BonusRoomFlag;
			}

			public void setBonusRoomFlag(String bonusRoomFlag) {
				BonusRoomFlag = bonusRoomFlag;
			}

			public String getBreakfastNookFlag() {
				return BreakfastNookFlag;
			}

			public void setBreakfastNookFlag(String breakfastNookFlag) {
				BreakfastNookFlag = breakfastNookFlag;
			}

			public String getCellarFlag() {
				return CellarFlag;
			}

			public void setCellarFlag(String cellarFlag) {
				CellarFlag = cellarFlag;
			}

			public String getCellarWineFlag() {
				return CellarWineFlag;
			}

			public void setCellarWineFlag(String cellarWineFlag) {
				CellarWineFlag = cellarWineFlag;
			}

			public String getExcerciseFlag() {
				return ExcerciseFlag;
			}

			public void setExcerciseFlag(String excerciseFlag) {
				ExcerciseFlag = excerciseFlag;
			}

			public String getFamilyCode() {
				return FamilyCode;
			}

			public void setFamilyCode(String familyCode) {
				FamilyCode = familyCode;
			}

			public String getGameFlag() {
				return GameFlag;
			}

			public void setGameFlag(String gameFlag) {
				GameFlag = gameFlag;
			}

			public String getGreatFlag() {
				return GreatFlag;
			}

			public void setGreatFlag(String greatFlag) {
				GreatFlag = greatFlag;
			}

			public String getHobbyFlag() {
				return HobbyFlag;
			}

			public void setHobbyFlag(String hobbyFlag) {
				HobbyFlag = hobbyFlag;
			}

			public String getLaundryFlag() {
				return LaundryFlag;
			}

			public void setLaundryFlag(String laundryFlag) {
				LaundryFlag = laundryFlag;
			}

			public String getMediaFlag() {
				return MediaFlag;
			}

			public void setMediaFlag(String mediaFlag) {
				MediaFlag = mediaFlag;
			}

			public String getMudFlag() {
				return MudFlag;
			}

			public void setMudFlag(String mudFlag) {
				MudFlag = mudFlag;
			}

			public String getOfficeArea() {
				return OfficeArea;
			}

			public void setOfficeArea(String officeArea) {
				OfficeArea = officeArea;
			}

			public String getOfficeFlag() {
				return OfficeFlag;
			}

			public void setOfficeFlag(String officeFlag) {
				OfficeFlag = officeFlag;
			}

			public String getRoomsCount() {
				return RoomsCount;
			}

			public void setRoomsCount(String roomsCount) {
				RoomsCount = roomsCount;
			}

			public String getSafeRoomFlag() {
				return SafeRoomFlag;
			}

			public void setSafeRoomFlag(String safeRoomFlag) {
				SafeRoomFlag = safeRoomFlag;
			}

			public String getSittingFlag() {
				return SittingFlag;
			}

			public void setSittingFlag(String sittingFlag) {
				SittingFlag = sittingFlag;
			}

			public String getStoriesCount() {
				return StoriesCount;
			}

			public void setStoriesCount(String storiesCount) {
				StoriesCount = storiesCount;
			}

			public String getStormShelter() {
				return StormShelter;
			}

			public void setStormShelter(String stormShelter) {
				StormShelter = stormShelter;
			}

			public String getStudyFlag() {
				return StudyFlag;
			}

			public void setStudyFlag(String studyFlag) {
				StudyFlag = studyFlag;
			}

			public String getSunroomFlag() {
				return SunroomFlag;
			}

			public void setSunroomFlag(String sunroomFlag) {
				SunroomFlag = sunroomFlag;
			}

			public String getUnitsCount() {
				return UnitsCount;
			}

			public void setUnitsCount(String unitsCount) {
				UnitsCount = unitsCount;
			}

			public String getUtilityArea() {
				return UtilityArea;
			}

			public void setUtilityArea(String utilityArea) {
				UtilityArea = utilityArea;
			}

			public String getUtilityCode() {
				return UtilityCode;
			}

			public void setUtilityCode(String utilityCode) {
				UtilityCode = utilityCode;
			}
		}

		/**
		 * Public inner section of interior features, mostly flags, each stored and returned as
		 * plain text.
		 */
		public class IntAmenitiesDTO {
			String AccessabilityElevatorFlag;

			String AccessabilityHandicapFlag;

			String CentralVacuumFlag;

			String EscalatorFlag;

			/**
			 * Fireplace and FireplaceCount are stored separately. Setting a count of "2" does not
			 * fill Fireplace, and setting Fireplace does not fill the count.
			 */
			String Fireplace;

			String FireplaceCount;

			String IntercomFlag;

			String SecurityAlarmFlag;

			String SoundSystemFlag;

			String WetBarFlag;

			public String getAccessabilityElevatorFlag() {
				return AccessabilityElevatorFlag;
			}

			public void setAccessabilityElevatorFlag(String accessabilityElevatorFlag) {
				AccessabilityElevatorFlag = accessabilityElevatorFlag;
			}

			public String getAccessabilityHandicapFlag() {
				return AccessabilityHandicapFlag;
			}

			public void setAccessabilityHandicapFlag(String accessabilityHandicapFlag) {
				AccessabilityHandicapFlag = accessabilityHandicapFlag;
			}

			public String getCentralVacuumFlag() {
				return CentralVacuumFlag;
			}

			public void setCentralVacuumFlag(String centralVacuumFlag) {
				CentralVacuumFlag = centralVacuumFlag;
			}

			public String getEscalatorFlag() {
				return EscalatorFlag;
			}

			public void setEscalatorFlag(String escalatorFlag) {
				EscalatorFlag = escalatorFlag;
			}

			public String getFireplace() {
				return Fireplace;
			}

			public void setFireplace(String fireplace) {
				Fireplace = fireplace;
			}

			public String getFireplaceCount() {
				return FireplaceCount;
			}

			public void setFireplaceCount(String fireplaceCount) {
				FireplaceCount = fireplaceCount;
			}

			public String getIntercomFlag() {
				return IntercomFlag;
			}

			public void setIntercomFlag(String intercomFlag) {
				IntercomFlag = intercomFlag;
			}

			public String getSecurityAlarmFlag() {
				return SecurityAlarmFlag;
			}

			public void setSecurityAlarmFlag(String securityAlarmFlag) {
				SecurityAlarmFlag = securityAlarmFlag;
			}

			public String getSoundSystemFlag() {
				return SoundSystemFlag;
			}

			public void setSoundSystemFlag(String soundSystemFlag) {
				SoundSystemFlag = soundSystemFlag;
			}

			public String getWetBarFlag() {
				return WetBarFlag;
			}

			public void setWetBarFlag(String wetBarFlag) {
				WetBarFlag = wetBarFlag;
			}
		}

		/**
		 * Public inner section with exterior, door, roof, shutter and style values, kept verbatim.
		 */
		public class ExtStructInfoDTO {
			String Exterior1Code;

			String OverheadDoorFlag;

			String RoofConstruction;

			String RoofMaterial;

			String StormShutterFlag;

			String StructureStyle;

			public String getExterior1Code() {
				return Exterior1Code;
			}

			public void setExterior1Code(String exterior1Code) {
				Exterior1Code = exterior1Code;
			}

			public String getOverheadDoorFlag() {
				return OverheadDoorFlag;
			}

			public void setOverheadDoorFlag(String overheadDoorFlag) {
				OverheadDoorFlag = overheadDoorFlag;
			}

			public String getRoofConstruction() {
				return RoofConstruction;
			}

			public void setRoofConstruction(String roofConstruction) {
				RoofConstruction = roofConstruction;
			}

			public String getRoofMaterial() {
				return RoofMaterial;
			}

			public void setRoofMaterial(String roofMaterial) {
				RoofMaterial = roofMaterial;
			}

			public String getStormShutterFlag() {
				return StormShutterFlag;
			}

			public void setStormShutterFlag(String stormShutterFlag) {
				StormShutterFlag = stormShutterFlag;
			}

			public String getStructureStyle() {
				return StructureStyle;
			}

			public void setStructureStyle(String structureStyle) {
				StructureStyle = structureStyle;
			}
		}

		/**
		 * Public inner section in which most outbuildings have an Area field paired with a Flag
		 * field. ShedArea is paired with ShedCode instead, and BoatAccessFlag and
		 * OutdoorKitchenFireplaceFlag have no area field.
		 */
		public class ExtBuildingsDTO {
			String BathHouseArea;

			String BathHouseFlag;

			String BoatAccessFlag;

			String BoatHouseArea;

			String BoatHouseFlag;

			/**
			 * Not counted from the flags below. Three flags set to any value still leave
			 * BuildingsCount null unless it is set directly.
			 */
			String BuildingsCount;

			String CabinArea;

			String CabinFlag;

			String CanopyArea;

			String CanopyFlag;

			String GazeboArea;

			String GazeboFlag;

			String GranaryArea;

			String GranaryFlag;

			String GreenHouseArea;

			String GreenHouseFlag;

			String GuestHouseArea;

			String GuestHouseFlag;

			String KennelArea;

			String KennelFlag;

			String LeanToArea;

			String LeanToFlag;

			String LoadingPlatformArea;

			String LoadingPlatformFlag;

			String MilkHouseArea;

			String MilkHouseFlag;

			/**
			 * One of the two flags in this section with no matching area field, so no size is
			 * stored for it.
			 */
			String OutdoorKitchenFireplaceFlag;

			String PoleStructureArea;

			String PoleStructureFlag;

			String PoolHouseArea;

			String PoolHouseFlag;

			String PoultryHouseArea;

			String PoultryHouseFlag;

			String QuonsetArea;

			String QuonsetFlag;

			/**
			 * Paired with ShedCode rather than a flag. A shed area can be stored with no code and
			 * the reverse.
			 */
			String ShedArea;

			String ShedCode;

			String SiloArea;

			String SiloFlag;

			String StableArea;

			String StableFlag;

			String StorageBuildingArea;

			String StorageBuildingFlag;

			String UtilityBuildingArea;

			String UtilityBuildingFlag;

			public String getBathHouseArea() {
				return BathHouseArea;
			}

			public void setBathHouseArea(String bathHouseArea) {
				BathHouseArea = bathHouseArea;
			}

			public String getBathHouseFlag() {
				return BathHouseFlag;
			}

			public void setBathHouseFlag(String bathHouseFlag) {
				BathHouseFlag = bathHouseFlag;
			}

			public String getBoatAccessFlag() {
				return BoatAccessFlag;
			}

			public void setBoatAccessFlag(String boatAccessFlag) {
				BoatAccessFlag = boatAccessFlag;
			}

			public String getBoatHouseArea() {
				return BoatHouseArea;
			}

			public void setBoatHouseArea(String boatHouseArea) {
				BoatHouseArea = boatHouseArea;
			}

			public String getBoatHouseFlag() {
				return BoatHouseFlag;
			}

			public void setBoatHouseFlag(String boatHouseFlag) {
				BoatHouseFlag = boatHouseFlag;
			}

			public String getBuildingsCount() {
				return BuildingsCount;
			}

			public void setBuildingsCount(String buildingsCount) {
				BuildingsCount = buildingsCount;
			}

			public String getCabinArea() {
				return CabinArea;
			}

			public void setCabinArea(String cabinArea) {
				CabinArea = cabinArea;
			}

			public String getCabinFlag() {
				return CabinFlag;
			}

			public void setCabinFlag(String cabinFlag) {
				CabinFlag = cabinFlag;
			}

			public String getCanopyArea() {
				return CanopyArea;
			}

			public void setCanopyArea(String canopyArea) {
				CanopyArea = canopyArea;
			}

			public String getCanopyFlag() {
				return CanopyFlag;
			}

			public void setCanopyFlag(String canopyFlag) {
				CanopyFlag = canopyFlag;
			}

			public String getGazeboArea() {
				return GazeboArea;
			}

			public void setGazeboArea(String gazeboArea) {
				GazeboArea = gazeboArea;
			}

			public String getGazeboFlag() {
				return GazeboFlag;
			}

			public void setGazeboFlag(String gazeboFlag) {
				GazeboFlag = gazeboFlag;
			}

			public String getGranaryArea() {
				return GranaryArea;
			}

			public void setGranaryArea(String granaryArea) {
				GranaryArea = granaryArea;
			}

			public String getGranaryFlag() {
				return GranaryFlag;
			}

			public void setGranaryFlag(String granaryFlag) {
				GranaryFlag = granaryFlag;
			}

			public String getGreenHouseArea() {
				return GreenHouseArea;
			}

			public void setGreenHouseArea(String greenHouseArea) {
				GreenHouseArea = greenHouseArea;
			}

			public String getGreenHouseFlag() {
				return GreenHouseFlag;
			}

			public void setGreenHouseFlag(String greenHouseFlag) {
				GreenHouseFlag = greenHouseFlag;
			}

			public String getGuestHouseArea() {
				return GuestHouseArea;
			}

			public void setGuestHouseArea(String guestHouseArea) {
				GuestHouseArea = guestHouseArea;
			}

			public String getGuestHouseFlag() {
				return GuestHouseFlag;
			}

			public void setGuestHouseFlag(String guestHouseFlag) {
				GuestHouseFlag = guestHouseFlag;
			}

			public String getKennelArea() {
				return KennelArea;
			}

			public void setKennelArea(String kennelArea) {
				KennelArea = kennelArea;
			}

			public String getKennelFlag() {
				return KennelFlag;
			}

			public void setKennelFlag(String kennelFlag) {
				KennelFlag = kennelFlag;
			}

			public String getLeanToArea() {
				return LeanToArea;
			}

			public void setLeanToArea(String leanToArea) {
				LeanToArea = leanToArea;
			}

			public String getLeanToFlag() {
				return LeanToFlag;
			}

			public void setLeanToFlag(String leanToFlag) {
				LeanToFlag = leanToFlag;
			}

			public String getLoadingPlatformArea() {
				return LoadingPlatformArea;
			}

			public void setLoadingPlatformArea(String loadingPlatformArea) {
				LoadingPlatformArea = loadingPlatformArea;
			}

			public String getLoadingPlatformFlag() {
				return LoadingPlatformFlag;
			}

			public void setLoadingPlatformFlag(String loadingPlatformFlag) {
				LoadingPlatformFlag = loadingPlatformFlag;
			}

			public String getMilkHouseArea() {
				return MilkHouseArea;
			}

			public void setMilkHouseArea(String milkHouseArea) {
				MilkHouseArea = milkHouseArea;
			}

			public String getMilkHouseFlag() {
				return MilkHouseFlag;
			}

			public void setMilkHouseFlag(String milkHouseFlag) {
				MilkHouseFlag = milkHouseFlag;
			}

			public String getOutdoorKitchenFireplaceFlag() {
				return OutdoorKitchenFireplaceFlag;
			}

			public void setOutdoorKitchenFireplaceFlag(String outdoorKitchenFireplaceFlag) {
				OutdoorKitchenFireplaceFlag = outdoorKitchenFireplaceFlag;
			}

			public String getPoleStructureArea() {
				return PoleStructureArea;
			}

			public void setPoleStructureArea(String poleStructureArea) {
				PoleStructureArea = poleStructureArea;
			}

			public String getPoleStructureFlag() {
				return PoleStructureFlag;
			}

			public void setPoleStructureFlag(String poleStructureFlag) {
				PoleStructureFlag = poleStructureFlag;
			}

			public String getPoolHouseArea() {
				return PoolHouseArea;
			}

			public void setPoolHouseArea(String poolHouseArea) {
				PoolHouseArea = poolHouseArea;
			}

			public String getPoolHouseFlag() {
				return PoolHouseFlag;
			}

			public void setPoolHouseFlag(String poolHouseFlag) {
				PoolHouseFlag = poolHouseFlag;
			}

			public String getPoultryHouseArea() {
				return PoultryHouseArea;
			}

			public void setPoultryHouseArea(String poultryHouseArea) {
				PoultryHouseArea = poultryHouseArea;
			}

			public String getPoultryHouseFlag() {
				return PoultryHouseFlag;
			}

			public void setPoultryHouseFlag(String poultryHouseFlag) {
				PoultryHouseFlag = poultryHouseFlag;
			}

			public String getQuonsetArea() {
				return QuonsetArea;
			}

			public void setQuonsetArea(String quonsetArea) {
				QuonsetArea = quonsetArea;
			}

			public String getQuonsetFlag() {
				return QuonsetFlag;
			}

			public void setQuonsetFlag(String quonsetFlag) {
				QuonsetFlag = quonsetFlag;
			}

			public String getShedArea() {
				return ShedArea;
			}

			public void setShedArea(String shedArea) {
				ShedArea = shedArea;
			}

			public String getShedCode() {
				return ShedCode;
			}

			public void setShedCode(String shedCode) {
				ShedCode = shedCode;
			}

			public String getSiloArea() {
				return SiloArea;
			}

			public void setSiloArea(String siloArea) {
				SiloArea = siloArea;
			}

			public String getSiloFlag() {
				return SiloFlag;
			}

			public void setSiloFlag(String siloFlag) {
				SiloFlag = siloFlag;
			}

			public String getStableArea() {
				return StableArea;
			}

			public void setStableArea(String stableArea) {
				StableArea = stableArea;
			}

			public String getStableFlag() {
				return StableFlag;
			}

			public void setStableFlag(String stableFlag) {
				StableFlag = stableFlag;
			}

			public String getStorageBuildingArea() {
				return StorageBuildingArea;
			}

			public void setStorageBuildingArea(String storageBuildingArea) {
				StorageBuildingArea = storageBuildingArea;
			}

			public String getStorageBuildingFlag() {
				return StorageBuildingFlag;
			}

			public void setStorageBuildingFlag(String storageBuildingFlag) {
				StorageBuildingFlag = storageBuildingFlag;
			}

			public String getUtilityBuildingArea() {
				return UtilityBuildingArea;
			}

			public void setUtilityBuildingArea(String utilityBuildingArea) {
				UtilityBuildingArea = utilityBuildingArea;
			}

			public String getUtilityBuildingFlag() {
				return UtilityBuildingFlag;
			}

			public void setUtilityBuildingFlag(String utilityBuildingFlag) {
				UtilityBuildingFlag = utilityBuildingFlag;
			}
		}

		/**
		 * Public inner section of balcony, deck, patio, porch and view values. Some of these
		 * features have both an area and a flag or code, others only one.
		 */
		public class ExtAmenitiesDTO {
			/**
			 * Pairs with FeatureBalconyFlag. The two fields are set independently, so an area can
			 * exist with no flag and the reverse.
			 */
			String BalconyArea;

			String BreezewayFlag;

			String DeckArea;

			String DeckFlag;

			String FeatureBalconyFlag;

			String PatioArea;

			String PorchArea;

			String PorchCode;

			String ViewDescription;

			public String getBalconyArea() {
				return BalconyArea;
			}

			public void setBalconyArea(String balconyArea) {
				BalconyArea = balconyArea;
			}

			public String getBreezewayFlag() {
				return BreezewayFlag;
			}

			public void setBreezewayFlag(String breezewayFlag) {
				BreezewayFlag = breezewayFlag;
			}

			public String getDeckArea() {
				return DeckArea;
			}

			public void setDeckArea(String deckArea) {
				DeckArea = deckArea;
			}

			public String getDeckFlag() {
				return DeckFlag;
			}

			public void setDeckFlag(String deckFlag) {
				DeckFlag = deckFlag;
			}

			public String getFeatureBalconyFlag() {
				return FeatureBalconyFlag;
			}

			public void setFeatureBalconyFlag(String featureBalconyFlag) {
				FeatureBalconyFlag = featureBalconyFlag;
			}

			public String getPatioArea() {
				return PatioArea;
			}

			public void setPatioArea(String patioArea) {
				PatioArea = patioArea;
			}

			public String getPorchArea() {
				return PorchArea;
			}

			public void setPorchArea(String porchArea) {
				PorchArea = porchArea;
			}

			public String getPorchCode() {
				return PorchCode;
			}

			public void setPorchCode(String porchCode) {
				PorchCode = porchCode;
			}

			public String getViewDescription() {
				return ViewDescription;
			}

			public void setViewDescription(String viewDescription) {
				ViewDescription = viewDescription;
			}
		}

		/**
		 * Public inner section holding a value estimate with its bounds, a confidence score and a
		 * valuation date.
		 */
		public class EstimatedValueDTO {
			/**
			 * Text, not a number. Comparing scores needs them parsed first, because String
			 * ordering ranks "9" above "10".
			 */
			String ConfidenceScore;

			/**
			 * No check keeps EstimatedMinValue at or below EstimatedValue, or EstimatedValue at or
			 * below this maximum. A minimum of "500" with a maximum of "300" is stored as given.
			 */
			String EstimatedMaxValue;

			String EstimatedMinValue;

			String EstimatedValue;

			/**
			 * A date held as text in whatever form the setter received. It is not linked to
			 * MarketValueYear or any other date field.
			 */
			String ValuationDate;

			public String getConfidenceScore() {
				return ConfidenceScore;
			}

			public void setConfidenceScore(String confidenceScore) {
				ConfidenceScore = confidenceScore;
			}

			public String getEstimatedMaxValue() {
				return EstimatedMaxValue;
			}

			public void setEstimatedMaxValue(String estimatedMaxValue) {
				EstimatedMaxValue = estimatedMaxValue;
			}

			public String getEstimatedMinValue() {
				return EstimatedMinValue;
			}

			public void setEstimatedMinValue(String estimatedMinValue) {
				EstimatedMinValue = estimatedMinValue;
			}

			public String getEstimatedValue() {
				return EstimatedValue;
			}

			public void setEstimatedValue(String estimatedValue) {
				EstimatedValue = estimatedValue;
			}

			public String getValuationDate() {
				return ValuationDate;
			}

			public void setValuationDate(String valuationDate) {
				ValuationDate = valuationDate;
			}
		}

		/**
		 * Public inner section with lender and mortgage values for first and second mortgages, all
		 * held as strings.
		 */
		public class CurrentDeedDTO {
			String LenderCode;

			String LenderName;

			String MortgageAmount;

			String MortgageDate;

			/**
			 * Not computed from MortgageDate and MortgageTerm. Setting both of those leaves the
			 * due date null unless setMortgageDueDate is called.
			 */
			String MortgageDueDate;

			String MortgageLoanTypeCode;

			/**
			 * MortgageTerm and MortgageTermCode are stored separately. The code is not used to
			 * interpret the term anywhere here.
			 */
			String MortgageTerm;

			String MortgageTermCode;

			/**
			 * Independent of MortgageAmount. No total of the two amounts is kept, and
			 * SecondMortgageLoanTypeCode is set on its own.
			 */
			String SecondMortgageAmount;

			String SecondMortgageLoanTypeCode;

			public String getLenderCode() {
				return LenderCode;
			}

			public void setLenderCode(String lenderCode) {
				LenderCode = lenderCode;
			}

			public String getLenderName() {
				return LenderName;
			}

			public void setLenderName(String lenderName) {
				LenderName = lenderName;
			}

			public String getMortgageAmount() {
				return MortgageAmount;
			}

			public void setMortgageAmount(String mortgageAmount) {
				MortgageAmount = mortgageAmount;
			}

			public String getMortgageDate() {
				return MortgageDate;
			}

			public void setMortgageDate(String mortgageDate) {
				MortgageDate = mortgageDate;
			}

			public String getMortgageDueDate() {
				return MortgageDueDate;
			}

			public void setMortgageDueDate(String mortgageDueDate) {
				MortgageDueDate = mortgageDueDate;
			}

			public String getMortgageLoanTypeCode() {
				return MortgageLoanTypeCode;
			}

			public void setMortgageLoanTypeCode(String mortgageLoanTypeCode) {
				MortgageLoanTypeCode = mortgageLoanTypeCode;
			}

			public String getMortgageTerm() {
				return MortgageTerm;
			}

			public void setMortgageTerm(String mortgageTerm) {
				MortgageTerm = mortgageTerm;
			}

			public String getMortgageTermCode() {
				return MortgageTermCode;
			}

			public void setMortgageTermCode(String mortgageTermCode) {
				MortgageTermCode = mortgageTermCode;
			}

			public String getSecondMortgageAmount() {
				return SecondMortgageAmount;
			}

			public void setSecondMortgageAmount(String secondMortgageAmount) {
				SecondMortgageAmount = secondMortgageAmount;
			}

			public String getSecondMortgageLoanTypeCode() {
				return SecondMortgageLoanTypeCode;
			}

			/**
			 * The last setter in the file, and like all the others it only assigns its argument. A
			 * null argument clears the value, and an empty string is stored as empty.
			 */
			public void setSecondMortgageLoanTypeCode(String secondMortgageLoanTypeCode) {
				SecondMortgageLoanTypeCode = secondMortgageLoanTypeCode;
			}
		}
	}

}
